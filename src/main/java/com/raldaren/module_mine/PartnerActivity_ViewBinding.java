/*
 * Fills PartnerActivity's top bar and list fields from its view tree and clears them again on
 * unbind. R needs no import because it lives in this same package.
 */
package com.raldaren.module_mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Written by hand in the shape of the generated bindings (none was shipped for PartnerActivity).
 */
public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception if the view is missing or has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
  }
}
