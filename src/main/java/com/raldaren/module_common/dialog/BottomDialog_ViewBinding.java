/*
 * Binds the bottom dialog's recycler view and attaches a debounced click listener that calls
 * onCancel when the cancel view is tapped; unbind clears the field and removes that listener.
 */
package com.raldaren.module_common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View view2131493355;

  @UiThread
  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyBottom = Utils.findRequiredViewAsType(source, R.id.recy_bottom, "field 'mRecyBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_diss, "method 'onCancel'");
    view2131493355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomDialog target = this.target;
    // A second unbind throws because the target is cleared on the first; the listener is removed
    // so the view no longer holds the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyBottom = null;

    view2131493355.setOnClickListener(null);
    view2131493355 = null;
  }
}
