/*
 * Wires the dialog's RecyclerView field to the recy_view view found under the given root, and
 * clears it again on unbind. A second unbind throws, because the first one drops the target
 * reference.
 */
package com.raldaren.module_audio.play.diaolg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_audio.R;

public class SongDialog_ViewBinding implements Unbinder {
  private SongDialog target;

  @UiThread
  public SongDialog_ViewBinding(SongDialog target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
