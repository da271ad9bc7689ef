/*
 * Binds the dialog's mImgMain to the view with id ll_main inside the given source view, and unbind
 * clears it again. findRequiredViewAsType throws if that view is missing or is not an ImageView.
 */
package com.raldaren.module_mine.eyesshield;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_mine.R;

public class EyesShieldDialog_ViewBinding implements Unbinder {
  private EyesShieldDialog target;

  @UiThread
  public EyesShieldDialog_ViewBinding(EyesShieldDialog target, View source) {
    this.target = target;

    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mImgMain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EyesShieldDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMain = null;
  }
}
