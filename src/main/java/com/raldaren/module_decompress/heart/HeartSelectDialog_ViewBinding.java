/*
 * Binds the grid and commit button of HeartSelectDialog into its fields and routes taps on the
 * commit button and close icon to onCommit and onDisMiss. unbind clears the fields and both
 * listeners, and it may run only once.
 */
package com.raldaren.module_decompress.heart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class HeartSelectDialog_ViewBinding implements Unbinder {
  private HeartSelectDialog target;

  private View tvCommitView;

  private View imgCloseView;

  @UiThread
  public HeartSelectDialog_ViewBinding(final HeartSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    // The commit button serves both a field and a click handler. It is found once, then cast to
    // TextView for the field and kept in tvCommitView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onDisMiss'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisMiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartSelectDialog target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
