/*
 * Binds AboutActivity's three view fields and attaches click listeners to its three agreement
 * rows, keeping each clicked view so unbind can detach the listener and clear every reference. The
 * one-argument constructor binds against the activity's window decor view, and unbind may run only
 * once.
 */
package com.raldaren.module_mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the tv_about_company listener; the next two fields do the same
   * for tv_shengming and tv_xieyi.
   */
  private View view2131493385;

  private View view2131493449;

  private View view2131493468;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, so a layout edit breaks binding at once rather than leaving a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mLinBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'mLinBottom'", LinearLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_about_company, "method 'goCompany'");
    view2131493385 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap opens one agreement page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'goUserXY'");
    view2131493468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserXY();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shengming, "method 'goUserSM'");
    view2131493449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserSM();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLinBottom = null;
    target.mTvVersion = null;

    view2131493385.setOnClickListener(null);
    view2131493385 = null;
    view2131493468.setOnClickListener(null);
    view2131493468 = null;
    view2131493449.setOnClickListener(null);
    view2131493449 = null;
  }
}
