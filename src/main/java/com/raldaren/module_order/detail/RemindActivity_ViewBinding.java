/*
 * Binds the switch, top bar and recycler view of a RemindActivity to its fields by id, and unbind
 * clears them again. No listeners are attached here, so none need removing.
 */
package com.raldaren.module_order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_order.R;

public class RemindActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so only the first unbind succeeds and any later call throws
   * IllegalStateException.
   */
  private RemindActivity target;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;

    target.mSlideButton = Utils.findRequiredViewAsType(source, R.id.slide_button, "field 'mSlideButton'", SlideButton.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideButton = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
  }
}
