/*
 * Attaches a debouncing click listener to cons_comment that calls onCommentClick on the dialog.
 * unbind removes the listener and releases the view. The dialog has no bound fields, so this view
 * is the only thing held.
 */
package com.raldaren.module_decompress.eyes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class EyesBackGroundDialog_ViewBinding implements Unbinder {
  private EyesBackGroundDialog target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View view2131492952;

  @UiThread
  public EyesBackGroundDialog_ViewBinding(final EyesBackGroundDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cons_comment, "method 'onCommentClick'");
    view2131492952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EyesBackGroundDialog target = this.target;
    // Throws on a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131492952.setOnClickListener(null);
    view2131492952 = null;
  }
}
