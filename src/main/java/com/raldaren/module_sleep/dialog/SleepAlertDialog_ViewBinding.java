/*
 * Attaches the close button's click listener to SleepAlertDialog.onTvDiss and removes it again in
 * unbind.
 */
package com.raldaren.module_sleep.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_sleep.R;

public class SleepAlertDialog_ViewBinding implements Unbinder {
  private SleepAlertDialog target;

  private View view2131493398;

  @UiThread
  public SleepAlertDialog_ViewBinding(SleepAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_diss, "method 'onTvDiss'");
    view2131493398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. The button field is kept only so its listener can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131493398.setOnClickListener(null);
    view2131493398 = null;
  }
}
