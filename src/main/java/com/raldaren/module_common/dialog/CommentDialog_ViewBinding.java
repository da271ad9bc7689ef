/*
 * Connects a CommentDialog to its layout: the constructor finds four views by id, stores them in
 * the dialog's fields and wires two of them to click handlers. unbind undoes all of this. The
 * helper keeps its own references to the two clickable views so it can remove their listeners
 * later, and it may be unbound only once.
 */
package com.raldaren.module_common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  /**
   * Kept separate from the dialog's fields so unbind can still reach this view and clear its
   * listener after those fields are nulled.
   */
  private View tvCommitView;

  private View consCommentView;

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    target.mEditTalk = Utils.findRequiredViewAsType(source, R.id.edit_talk, "field 'mEditTalk'", EditText.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // One lookup feeds both the field and the onCommit listener. If the id is missing, Butter
    // Knife throws and puts this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_comment, "field 'mConsComment' and method 'onContentClick'");
    target.mConsComment = Utils.castView(view, R.id.cons_comment, "field 'mConsComment'", ConstraintLayout.class);
    consCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTalk = null;
    target.mTvSize = null;
    target.mTvCommit = null;
    target.mConsComment = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    consCommentView.setOnClickListener(null);
    consCommentView = null;
  }
}
