/*
 * Wires the appointment screen's views to its fields and the commit and sex views to onCommit and
 * showSex, then undoes both on unbind. A lookup throws at bind time if a required id is missing or
 * the view has the wrong type. Clicks go through a debouncing listener, so rapid repeat taps are
 * dropped.
 */
package com.raldaren.module_mine.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_mine.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  /**
   * Kept so unbind can remove the click listener set on the commit view.
   */
  private View commitView;

  private View sexView;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and its description names both so a
    // missing-view error reports each use.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    target.mEditDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'mEditDetail'", EditText.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_sex, "field 'mEditSex' and method 'showSex'");
    target.mEditSex = Utils.castView(view, R.id.edit_sex, "field 'mEditSex'", EditText.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSex();
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    // Only the ClearEditText wrapper is bound here; the activity derives mEditCode from it after
    // binding.
    target.mClearCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mClearCode'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvCount = null;
    target.mTvCommit = null;
    target.mEditDetail = null;
    target.mEditName = null;
    target.mEditSex = null;
    target.mEditPhone = null;
    target.mTvSendCode = null;
    target.mClearCode = null;

    // Listener removal uses the saved views rather than the already-nulled fields, and then drops
    // those references.
    commitView.setOnClickListener(null);
    commitView = null;
    sexView.setOnClickListener(null);
    sexView = null;
  }
}
