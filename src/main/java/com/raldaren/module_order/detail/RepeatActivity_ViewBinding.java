/*
 * Binds the recycler view and top bar of a RepeatActivity to its fields by id and clears them on
 * unbind. unbind can succeed only once, because it nulls target and a second call throws.
 */
package com.raldaren.module_order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_order.R;

public class RepeatActivity_ViewBinding implements Unbinder {
  private RepeatActivity target;

  @UiThread
  public RepeatActivity_ViewBinding(RepeatActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatActivity_ViewBinding(RepeatActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTopBar = null;
  }
}
