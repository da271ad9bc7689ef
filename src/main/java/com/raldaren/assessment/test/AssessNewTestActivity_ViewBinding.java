/*
 * Binds the activity's views for ButterKnife. The constructor looks up the top bar, seek bar,
 * title, counter, answer list and previous button in the given view, casts each to its field type,
 * and routes taps on the previous button to onPre through a debouncing listener. unbind clears
 * those fields and the click listener and may run only once. The footer's next button is not bound
 * here; the activity finds it itself.
 */
package com.raldaren.assessment.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;

public class AssessNewTestActivity_ViewBinding implements Unbinder {
  private AssessNewTestActivity target;

  private View viewPre;

  @UiThread
  public AssessNewTestActivity_ViewBinding(AssessNewTestActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessNewTestActivity_ViewBinding(final AssessNewTestActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mRecyAnswer = Utils.findRequiredViewAsType(source, R.id.recy_answer, "field 'mRecyAnswer'", RecyclerView.class);
    // The only view that needs both a field and a click handler; it is kept in viewPre so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'onPre'");
    target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    viewPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPre(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessNewTestActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSeekBar = null;
    target.mTvTitle = null;
    target.mTvNum = null;
    target.mRecyAnswer = null;
    target.mTvPre = null;

    viewPre.setOnClickListener(null);
    viewPre = null;
  }
}
