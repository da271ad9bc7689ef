/*
 * Connects the fragment's annotated fields and click methods to the views of a layout, and later
 * releases them. The constructor looks up each view by id in source, checks its type and assigns
 * it to the target's field. For clickable views it also keeps the view in a field and sets a
 * DebouncingOnClickListener that calls the target's method. unbind is meant to run once after the
 * constructor: it nulls every field on the target and removes the four listeners, and a second
 * call throws.
 */
package com.raldaren.module_order.mainorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.raldaren.module_order.R;

public class OrderMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the bindings as already released.
   */
  private OrderMainFragment target;

  /**
   * Each of these four fields holds a view that received a click listener, kept so that unbind can
   * clear that listener.
   */
  private View view2131493119;

  private View view2131493298;

  private View view2131493432;

  private View view2131493091;

  @UiThread
  public OrderMainFragment_ViewBinding(final OrderMainFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing from source or
    // the view has another type, so a layout without these views cannot be bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", FloatingActionButton.class);
    // img_user is both a field and a click target, so it is found untyped first and then cast, and
    // one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'mImageUser' and method 'goMine'");
    target.mImageUser = Utils.castView(view, R.id.img_user, "field 'mImageUser'", ImageView.class);
    view2131493119 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run goMine
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMine();
      }
    });
    target.mLinToday = Utils.findRequiredViewAsType(source, R.id.lin_today, "field 'mLinToday'", LinearLayout.class);
    target.mLinDispose = Utils.findRequiredViewAsType(source, R.id.lin_dispose, "field 'mLinDispose'", LinearLayout.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView2'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mImageTotal = Utils.findRequiredViewAsType(source, R.id.img_total, "field 'mImageTotal'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImageClose' and method 'onClose'");
    target.mImageClose = Utils.castView(view, R.id.img_close, "field 'mImageClose'", ImageView.class);
    view2131493091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    // rel_total and tv_dispose are bound only for their click methods; the fragment has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.rel_total, "method 'notificChange'");
    view2131493298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notificChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispose, "method 'onDispose'");
    view2131493432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDispose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMainFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after the bindings are released.
    target.mRecyclerView = null;
    target.mCalendarView = null;
    target.mActionButton = null;
    target.mImageUser = null;
    target.mLinToday = null;
    target.mLinDispose = null;
    target.mCalendarLayout = null;
    target.mRecyclerView2 = null;
    target.mTvCount = null;
    target.mTvTotal = null;
    target.mImageTotal = null;
    target.mTvComment = null;
    target.mSwipeRefresh = null;
    target.mImageClose = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131493119.setOnClickListener(null);
    view2131493119 = null;
    view2131493091.setOnClickListener(null);
    view2131493091 = null;
    view2131493298.setOnClickListener(null);
    view2131493298 = null;
    view2131493432.setOnClickListener(null);
    view2131493432 = null;
  }
}
