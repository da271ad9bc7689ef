/*
 * Finds the activity's three annotated views in a view tree and assigns them to its fields, then
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view.
 * unbind drops the target reference on its first call, so a second call throws
 * IllegalStateException.
 */
package com.raldaren.assessment.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.assessment.R;

public class TestManageActivity_ViewBinding implements Unbinder {
  private TestManageActivity target;

  @UiThread
  public TestManageActivity_ViewBinding(TestManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestManageActivity_ViewBinding(TestManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type; the quoted
    // field name appears in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
