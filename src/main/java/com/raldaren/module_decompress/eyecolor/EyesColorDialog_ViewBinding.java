/*
 * Hooks the info dialog's close image and commit text to its two dismiss handlers through
 * debouncing listeners. Each view is kept so that unbind can detach it, and this binding assigns
 * no fields on the dialog.
 */
package com.raldaren.module_decompress.eyecolor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class EyesColorDialog_ViewBinding implements Unbinder {
  private EyesColorDialog target;

  private View view7f0c0140;

  private View view7f0c01b4;

  @UiThread
  public EyesColorDialog_ViewBinding(final EyesColorDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    view7f0c0140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClickCommit'");
    view7f0c01b4 = view;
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
    // Unlike the other bindings, this clears the field directly, and a second call still throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0c0140.setOnClickListener(null);
    view7f0c0140 = null;
    view7f0c01b4.setOnClickListener(null);
    view7f0c01b4 = null;
  }
}
