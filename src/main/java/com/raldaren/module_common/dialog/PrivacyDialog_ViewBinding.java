/*
 * Binds PrivacyDialog's views from the inflated layout and wires its two buttons. The constructor
 * looks up the agreement text view and the agree and disagree views, stores the button views, and
 * attaches debounced click listeners that call onClickAgree and onClickDisAgree. unbind reverses
 * all of this and may be called only once.
 */
package com.raldaren.module_common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.module_common.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  /**
   * Kept so unbind can detach the listener from the agree view.
   */
  private View view2131493336;

  private View view2131493354;

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type; the description string
    // names the field in that error.
    target.mTvArgeement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvArgeement'", QMUISpanTouchFixTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClickAgree'");
    view2131493336 = view;
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // does not call agree twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClickDisAgree'");
    view2131493354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialog target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArgeement = null;

    // Removing the listeners drops the anonymous classes, which still reference the dialog.
    view2131493336.setOnClickListener(null);
    view2131493336 = null;
    view2131493354.setOnClickListener(null);
    view2131493354 = null;
  }
}
