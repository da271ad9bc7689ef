/*
 * Binds CollectMusicFragment's single list field from the view it is given and clears it on
 * unbind. There is no window-based constructor, so the caller must pass the fragment's inflated
 * view.
 */
package com.raldaren.module_mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_mine.R;

/**
 * Written by hand in the shape of the generated bindings (none was shipped for CollectMusicFragment).
 */
public class CollectMusicFragment_ViewBinding implements Unbinder {
  private CollectMusicFragment target;

  @UiThread
  public CollectMusicFragment_ViewBinding(CollectMusicFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectMusicFragment target = this.target;
    // Throws on a repeated unbind, because target is nulled next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
