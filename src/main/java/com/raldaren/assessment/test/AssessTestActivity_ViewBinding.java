/*
 * Looks up the activity's views by id, assigns them to its fields, and attaches click listeners to
 * the previous and commit buttons that call onPre and onCommit. unbind reverses all of this and
 * may run only once.
 */
package com.raldaren.assessment.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;

public class AssessTestActivity_ViewBinding implements Unbinder {
  private AssessTestActivity target;

  private View tvPreView;

  private View tvCommitView;

  @UiThread
  public AssessTestActivity_ViewBinding(AssessTestActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessTestActivity_ViewBinding(final AssessTestActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // The view is kept in a field so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'onPre'");
    target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    tvPreView = view;
    // A debouncing listener, so a rapid double tap triggers onPre only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPre();
      }
    });
    target.mTvSubTextView = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSubTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvCount = null;
    target.mTvPre = null;
    target.mTvSubTextView = null;
    target.mTvCommit = null;
    target.mCardView = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops late clicks from reaching an activity whose fields are already
    // cleared.
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
