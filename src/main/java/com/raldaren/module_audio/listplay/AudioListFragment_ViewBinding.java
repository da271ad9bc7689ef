/*
 * Binds the fragment's track list and its swipe-to-refresh container, and nulls both on unbind.
 * Both lookups are required, so the inflated layout must hold a RecyclerView and a
 * SwipeRefreshLayout under these ids, or the constructor throws.
 */
package com.raldaren.module_audio.listplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_audio.R;

/**
 * Written by hand in the shape of the generated bindings: the list and its refresh layout.
 */
public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  @UiThread
  public AudioListFragment_ViewBinding(AudioListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind both fields are null, so any code that runs later must check them before use.
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
