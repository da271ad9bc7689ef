/*
 * Binds SearchActivity's top bar, RecyclerView and tv_tuijian text view by id, and nulls them
 * again on unbind. The one-argument constructor searches from the window's decor view, so it can
 * only find them after the content view has been set. If a required id is missing,
 * findRequiredViewAsType throws. Unbinding twice throws, because the first call drops the target.
 */
package com.raldaren.module_audio.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_audio.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'mTvTuijian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mTvTuijian = null;
  }
}
