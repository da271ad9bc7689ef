/*
 * Binds the ImageDialog's image view from its layout and clears that field again on unbind. A
 * second unbind throws because the first one dropped the target reference.
 */
package com.raldaren.module_common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_common.R;

public class ImageDialog_ViewBinding implements Unbinder {
  private ImageDialog target;

  @UiThread
  public ImageDialog_ViewBinding(ImageDialog target, View source) {
    this.target = target;

    // Throws if the layout has no img_view or if that view is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
