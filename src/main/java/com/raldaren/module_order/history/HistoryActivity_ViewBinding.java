/*
 * Connects HistoryActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each view by id, stores it on the target, and attaches click listeners that
 * call onDone, onDelay, onDel and changeCheckAll. The four views that carry listeners are also
 * kept in fields so unbind can detach them. unbind may run only once, after which the target's
 * view fields are null.
 */
package com.raldaren.module_order.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_order.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View view2131493434;

  private View view2131493429;

  private View view2131493428;

  private View view2131493156;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // This form searches the window's decor view, so it works only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // findRequiredView throws when the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDone'");
    target.mTvDone = Utils.castView(view, R.id.tv_done, "field 'mTvDone'", TextView.class);
    view2131493434 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed on the main thread, so a rapid double tap does not run onDone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay, "field 'mTvDelay' and method 'onDelay'");
    target.mTvDelay = Utils.castView(view, R.id.tv_delay, "field 'mTvDelay'", TextView.class);
    view2131493429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onDel'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", TextView.class);
    view2131493428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // This view has no field on the activity; it is kept here only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.lin_select_all, "method 'changeCheckAll'");
    view2131493156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCheckAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTopBar = null;
    target.mCheckBox = null;
    target.mTvDone = null;
    target.mTvDelay = null;
    target.mTvDel = null;
    target.mSwipeRefresh = null;

    // Listeners are cleared because each one refers to the target, so the views would otherwise
    // keep the activity reachable.
    view2131493434.setOnClickListener(null);
    view2131493434 = null;
    view2131493429.setOnClickListener(null);
    view2131493429 = null;
    view2131493428.setOnClickListener(null);
    view2131493428 = null;
    view2131493156.setOnClickListener(null);
    view2131493156 = null;
  }
}
