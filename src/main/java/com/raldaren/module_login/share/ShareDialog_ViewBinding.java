/*
 * Binds the dialog's views: it finds the recycler and the cancel view in the given root, then
 * wires a click on cancel to onCancel. unbind releases them and may run only once.
 */
package com.raldaren.module_login.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_login.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Keeps the cancel view so unbind can detach its click listener.
   */
  private View view2131493352;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so both views must exist in
    // it.
    target.mRecyclerBottom = Utils.findRequiredViewAsType(source, R.id.recy_bottom, "field 'mRecyclerBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view2131493352 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerBottom = null;

    view2131493352.setOnClickListener(null);
    view2131493352 = null;
  }
}
