/*
 * Finds the fragment's RecyclerView by id in the given source view and stores it in mRecyclerView;
 * unbind clears it.
 */
package com.raldaren.assessment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.assessment.R;

public class AssessMoreFragment_ViewBinding implements Unbinder {
  private AssessMoreFragment target;

  @UiThread
  public AssessMoreFragment_ViewBinding(AssessMoreFragment target, View source) {
    this.target = target;

    // This fails, naming the field in its message, if recy_view is absent.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessMoreFragment target = this.target;
    // Unbinding twice throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
