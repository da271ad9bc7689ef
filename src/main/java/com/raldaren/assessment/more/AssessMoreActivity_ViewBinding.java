/*
 * Finds the activity's tab layout, pager and top bar by resource id and stores them in its fields,
 * then clears those fields again on unbind.
 */
package com.raldaren.assessment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.assessment.R;

public class AssessMoreActivity_ViewBinding implements Unbinder {
  private AssessMoreActivity target;

  @UiThread
  public AssessMoreActivity_ViewBinding(AssessMoreActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessMoreActivity_ViewBinding(AssessMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and its message
    // names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessMoreActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTopBar = null;
  }
}
