/*
 * Binds ChangePhoneActivity's annotated view fields to views found by ID and routes clicks on the
 * send-code and next buttons to onSendClick and onNextClick. unbind reverses both steps. Building
 * a binding with the activity alone searches its window's decor view.
 */
package com.raldaren.module_mine.MineDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_mine.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Kept so unbind can detach the send-code click listener.
   */
  private View view2131493446;

  /**
   * Kept so unbind can detach the next/confirm button's click listener.
   */
  private View view2131493393;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view has another type.
    // The quoted text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onSendClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view2131493446 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap starts at most one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'mTvButton' and method 'onNextClick'");
    target.mTvButton = Utils.castView(view, R.id.tv_button, "field 'mTvButton'", TextView.class);
    view2131493393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The ClearEditText itself is bound. Its inner EditText is obtained later by the activity.
    target.mClearPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mClearPhone'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvPhone = null;
    target.mTvSendCode = null;
    target.mTvButton = null;
    target.mClearPhone = null;

    // Listeners are removed so the views no longer hold lambdas that reference the activity.
    view2131493446.setOnClickListener(null);
    view2131493446 = null;
    view2131493393.setOnClickListener(null);
    view2131493393 = null;
  }
}
