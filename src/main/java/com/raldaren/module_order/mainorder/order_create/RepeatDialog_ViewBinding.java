/*
 * Attaches RepeatDialog's list view and routes its submit and cancel clicks to onSuccessClick and
 * onCancelClick. It keeps those two views so unbind can remove their listeners. unbind clears the
 * list field and both listeners, and a second call throws.
 */
package com.raldaren.module_order.mainorder.order_create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_order.R;

public class RepeatDialog_ViewBinding implements Unbinder {
  private RepeatDialog target;

  private View view2131493468;

  private View view2131493414;

  /**
   * Must run on the UI thread; if recycler_view, tv_submit or tv_cancel is missing from source,
   * the lookup throws.
   */
  @UiThread
  public RepeatDialog_ViewBinding(RepeatDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The dialog has no field for these buttons, so the private fields are the only references
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSuccessClick'");
    view2131493468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131493414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131493468.setOnClickListener(null);
    view2131493468 = null;
    view2131493414.setOnClickListener(null);
    view2131493414 = null;
  }
}
