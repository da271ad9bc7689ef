/*
 * Wires the close icon and the commit button of HeartFirstDialog to its onClickClose and
 * onClickCommit methods, and detaches both listeners again on unbind.
 */
package com.raldaren.module_decompress.heart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class HeartFirstDialog_ViewBinding implements Unbinder {
  private HeartFirstDialog target;

  private View imgCloseView;

  private View tvCommitView;

  @UiThread
  public HeartFirstDialog_ViewBinding(HeartFirstDialog target, View source) {
    this.target = target;

    imgCloseView = Utils.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap calls onClickClose once.
    imgCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    tvCommitView = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClickCommit'");
    tvCommitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second unbind. The view references are still released after the target is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
