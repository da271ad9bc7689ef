/*
 * Binds PayDialog's price text, radio group and pay button from its layout. Pay-button clicks go
 * to onPayClick through a listener that ignores rapid repeats, so one burst of taps cannot request
 * two orders. unbind clears the fields and the listener and throws if it is called twice.
 */
package com.raldaren.module_common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  /**
   * Kept so unbind can remove the click listener after the dialog's mTvPay field has been nulled.
   */
  private View tvPayView;

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onPayClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mRadioGroup = null;
    target.mTvPay = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
