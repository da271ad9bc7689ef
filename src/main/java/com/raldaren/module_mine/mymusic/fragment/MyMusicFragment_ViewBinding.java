/*
 * Binds MyMusicFragment's swipe-refresh layout and list fields from a given view and clears them
 * on unbind. A fragment has no window, so only the view-taking constructor exists.
 */
package com.raldaren.module_mine.mymusic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_mine.R;

/**
 * Written by hand in the shape of the generated bindings (none was shipped for MyMusicFragment).
 */
public class MyMusicFragment_ViewBinding implements Unbinder {
  private MyMusicFragment target;

  @UiThread
  public MyMusicFragment_ViewBinding(MyMusicFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a SwipeRefreshLayout.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMusicFragment target = this.target;
    // Target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
