/*
 * Connects SuggestActivity's fields to the views in its layout and routes clicks on the commit
 * button to the activity's onCommit. The constructor looks each view up by id under a root view
 * and casts it to the field's type, failing at once if a view is absent. unbind reverses this: it
 * clears every field and detaches the click listener. It can run only once per binding, and it
 * must run before the views go away so the activity holds no stale views.
 */
package com.raldaren.module_mine.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Keeps the commit view so that unbind can remove the listener it was given.
   */
  private View view2131493404;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerType'", RecyclerView.class);
    target.mEditSuggest = Utils.findRequiredViewAsType(source, R.id.edit_suggest, "field 'mEditSuggest'", EditText.class);
    // The commit view is both a field and a click target, so it is looked up once and then cast,
    // and the same reference is wired below.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTextCommit' and method 'onCommit'");
    target.mTextCommit = Utils.castView(view, R.id.tv_commit, "field 'mTextCommit'", TextView.class);
    view2131493404 = view;
    // The debouncing listener drops taps that repeat quickly, so a double tap calls onCommit once.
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
    SuggestActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRecyclerType = null;
    target.mEditSuggest = null;
    target.mTextCommit = null;

    // Removing the listener frees the anonymous class that holds the activity.
    view2131493404.setOnClickListener(null);
    view2131493404 = null;
  }
}
