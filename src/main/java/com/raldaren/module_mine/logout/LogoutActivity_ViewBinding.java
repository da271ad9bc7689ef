/*
 * Connects LogoutActivity's fields to its layout views and sends taps on the commit button to
 * showLogout. Each view is looked up by id under a root view and cast to its field's type. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.raldaren.module_mine.logout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View view2131493404;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // The commit view serves as a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'showLogout'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131493404 = view;
    // Rapid repeat taps are dropped, so only one confirmation dialog opens per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogout();
      }
    });
    // Looked up like the rest, so a layout without tv_phonetext fails here.
    target.mTvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phonetext, "field 'mTvPhoneText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvDetail = null;
    target.mTvCommit = null;
    target.mTvPhoneText = null;

    // Detaching the listener releases the anonymous class holding the activity.
    view2131493404.setOnClickListener(null);
    view2131493404 = null;
  }
}
