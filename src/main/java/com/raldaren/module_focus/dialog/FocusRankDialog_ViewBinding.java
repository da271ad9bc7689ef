/*
 * Connects FocusRankDialog to its inflated view. The constructor fills the RecyclerView field and
 * wires the close image to onClose through a debouncing listener. unbind releases both and may run
 * only once.
 */
package com.raldaren.module_focus.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_focus.R;

public class FocusRankDialog_ViewBinding implements Unbinder {
  private FocusRankDialog target;

  private View imgCloseView;

  @UiThread
  public FocusRankDialog_ViewBinding(FocusRankDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no recycle_view or it is not a RecyclerView; the quoted text names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    // Kept so that unbind can detach the click listener later.
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusRankDialog target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
