/*
 * Wires the EyesFirstDialog's close icon and commit button to onClickClose and onClickCommit
 * through debouncing listeners. unbind detaches both and may be called only once. Each view found
 * here must exist in the layout, or findRequiredView throws.
 */
package com.raldaren.module_decompress.eyes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class EyesFirstDialog_ViewBinding implements Unbinder {
  private EyesFirstDialog target;

  /**
   * One field per clicked view, so that unbind can clear each listener separately.
   */
  private View view2131493093;

  private View view2131493418;

  @UiThread
  public EyesFirstDialog_ViewBinding(final EyesFirstDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    view2131493093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // The local variable view is reused for the second lookup. The first view is already saved in
    // its own field.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClickCommit'");
    view2131493418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EyesFirstDialog target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed so that neither keeps a reference to the dialog.
    view2131493093.setOnClickListener(null);
    view2131493093 = null;
    view2131493418.setOnClickListener(null);
    view2131493418 = null;
  }
}
