/*
 * Binds the dialog's list of timer options from its inflated view and clears it on unbind. The
 * lookup is required, so the view passed in must contain this id as a RecyclerView, or the
 * constructor throws.
 */
package com.raldaren.module_audio.clockdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_audio.R;

/**
 * Written by hand in the shape of the generated bindings: the list of timer options.
 */
public class DialogClock_ViewBinding implements Unbinder {
  private DialogClock target;

  @UiThread
  public DialogClock_ViewBinding(DialogClock target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogClock target = this.target;
    // Guards against a second unbind, which would otherwise pass quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
