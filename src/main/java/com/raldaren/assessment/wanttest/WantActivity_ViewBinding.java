/*
 * Binds the activity's top bar and list, and clears both on unbind. The one-argument constructor
 * looks the views up in the window's decor view, so it works only after setContentView has put the
 * layout in place. Each lookup is required and throws if the id is missing or the view is of
 * another type.
 */
package com.raldaren.assessment.wanttest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;

/**
 * Written by hand in the shape of the shipped bindings (none was shipped for this activity).
 */
public class WantActivity_ViewBinding implements Unbinder {
  private WantActivity target;

  @UiThread
  public WantActivity_ViewBinding(WantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WantActivity_ViewBinding(WantActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.track_topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantActivity target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
  }
}
