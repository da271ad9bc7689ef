/*
 * Looks up the music activity's top bar, tab strip and view pager by id and assigns them to its
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches
 * from the window's decor view, and unbind may run only once per binding.
 */
package com.raldaren.module_mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_mine.R;

public class MyMusicActivity_ViewBinding implements Unbinder {
  private MyMusicActivity target;

  @UiThread
  public MyMusicActivity_ViewBinding(MyMusicActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMusicActivity_ViewBinding(MyMusicActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMusicActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
