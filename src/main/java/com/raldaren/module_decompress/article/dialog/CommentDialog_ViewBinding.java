/*
 * Binds CommentDialog's three view fields from its inflated view with ButterKnife and routes
 * clicks on the commit view to onCommit. unbind clears the fields and the listener, and may run
 * only once, since a second call throws.
 */
package com.raldaren.module_decompress.article.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View tvCommitView;

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    target.mEditTalk = Utils.findRequiredViewAsType(source, R.id.edit_talk, "field 'mEditTalk'", EditText.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    tvCommitView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // does not run onCommit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.mEditTalk = null;
    target.mTvSize = null;
    target.mTvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
