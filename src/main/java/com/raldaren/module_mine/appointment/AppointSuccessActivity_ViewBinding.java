/*
 * Binds the success screen's top bar view to its field and clears the field again on unbind. The
 * one-argument constructor uses the window's decor view as the root for the lookup.
 */
package com.raldaren.module_mine.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class AppointSuccessActivity_ViewBinding implements Unbinder {
  private AppointSuccessActivity target;

  @UiThread
  public AppointSuccessActivity_ViewBinding(AppointSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointSuccessActivity_ViewBinding(AppointSuccessActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointSuccessActivity target = this.target;
    // A second unbind fails fast because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
