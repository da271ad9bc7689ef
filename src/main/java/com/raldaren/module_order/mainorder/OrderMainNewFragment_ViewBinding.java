/*
 * Binds views from an inflated layout to fields of an OrderMainNewFragment and wires five click
 * handlers to its methods, then undoes both. The constructor looks up each view by id in source
 * and assigns it to the fragment. For each clickable view it also keeps its own reference, so the
 * listener can be detached later. unbind is the only undo step and may run just once per binding.
 * It nulls the fragment's view fields first, then removes the five listeners.
 */
package com.raldaren.module_order.mainorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_order.R;

public class OrderMainNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null here is what marks the bindings as already
   * cleared.
   */
  private OrderMainNewFragment target;

  /**
   * This and the next four fields hold the clicked views. unbind needs them to remove the
   * listeners after the fragment's own fields are gone.
   */
  private View view2131427371;

  private View view2131427369;

  private View view2131427375;

  private View view2131427374;

  /**
   * img_more has no field in the fragment, so this is the only reference kept to it.
   */
  private View view2131427373;

  /**
   * Must run on the UI thread. If an id is absent from source, or the view has the wrong type,
   * ButterKnife's Utils throws IllegalStateException quoting the description string. Fields
   * assigned before that point stay set.
   */
  @UiThread
  public OrderMainNewFragment_ViewBinding(final OrderMainNewFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener.
    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewFoot = Utils.findRequiredView(source, R.id.view_foot, "field 'mViewFoot'");
    // The description names both the field and the handler, so a missing action_button reports
    // both in the error.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'onActionClick'");
    target.mActionButton = Utils.castView(view, R.id.action_button, "field 'mActionButton'", ImageView.class);
    view2131427371 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // finished handling the previous one, so a fast double tap calls onActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    target.mLinJinri = Utils.findRequiredViewAsType(source, R.id.lin_jinri, "field 'mLinJinri'", LinearLayout.class);
    target.mLinJihua = Utils.findRequiredViewAsType(source, R.id.lin_jihua, "field 'mLinJihua'", LinearLayout.class);
    target.mLinWeiwancheng = Utils.findRequiredViewAsType(source, R.id.lin_weiwancheng, "field 'mLinWeiwancheng'", LinearLayout.class);
    target.mLinYiwancheng = Utils.findRequiredViewAsType(source, R.id.lin_yiwancheng, "field 'mLinYiwancheng'", LinearLayout.class);
    target.mLinHuishou = Utils.findRequiredViewAsType(source, R.id.lin_huishou, "field 'mLinHuishou'", LinearLayout.class);
    target.mTvJinri = Utils.findRequiredViewAsType(source, R.id.tv_jinri, "field 'mTvJinri'", TextView.class);
    target.mTvJihua = Utils.findRequiredViewAsType(source, R.id.tv_jihua, "field 'mTvJihua'", TextView.class);
    target.mTvWeiwancheng = Utils.findRequiredViewAsType(source, R.id.tv_weiwancheng, "field 'mTvWeiwancheng'", TextView.class);
    target.mTvYiwancheng = Utils.findRequiredViewAsType(source, R.id.tv_yiwancheng, "field 'mTvYiwancheng'", TextView.class);
    target.mTvHuishou = Utils.findRequiredViewAsType(source, R.id.tv_huishou, "field 'mTvHuishou'", TextView.class);
    target.mRecyclerJinri = Utils.findRequiredViewAsType(source, R.id.recycler_jinri, "field 'mRecyclerJinri'", RecyclerView.class);
    target.mRecyclerJihua = Utils.findRequiredViewAsType(source, R.id.recycler_jihua, "field 'mRecyclerJihua'", RecyclerView.class);
    target.mRecyclerWeiwancheng = Utils.findRequiredViewAsType(source, R.id.recycler_weiwancheng, "field 'mRecyclerWeiwancheng'", RecyclerView.class);
    target.mRecyclerYiwancheng = Utils.findRequiredViewAsType(source, R.id.recycler_yiwancheng, "field 'mRecyclerYiwancheng'", RecyclerView.class);
    target.mRecyclerHuishou = Utils.findRequiredViewAsType(source, R.id.recycler_huishou, "field 'mRecyclerHuishou'", RecyclerView.class);
    target.mOrderDrawer = Utils.findRequiredViewAsType(source, R.id.order_drawer, "field 'mOrderDrawer'", DrawerLayout.class);
    target.mRecyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'mRecyclerMenu'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_bg, "field 'mRelBg' and method 'onBgClick'");
    target.mRelBg = Utils.castView(view, R.id.rel_bg, "field 'mRelBg'", RelativeLayout.class);
    view2131427369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'mTvTotal' and method 'onTotalClick'");
    target.mTvTotal = Utils.castView(view, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view2131427375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131427374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // Bound only for its click handler; nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onMoreClick'");
    view2131427373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides it must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderMainNewFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released from here on.
    this.target = null;

    target.mTabLayout = null;
    target.mViewFoot = null;
    target.mActionButton = null;
    target.mLinJinri = null;
    target.mLinJihua = null;
    target.mLinWeiwancheng = null;
    target.mLinYiwancheng = null;
    target.mLinHuishou = null;
    target.mTvJinri = null;
    target.mTvJihua = null;
    target.mTvWeiwancheng = null;
    target.mTvYiwancheng = null;
    target.mTvHuishou = null;
    target.mRecyclerJinri = null;
    target.mRecyclerJihua = null;
    target.mRecyclerWeiwancheng = null;
    target.mRecyclerYiwancheng = null;
    target.mRecyclerHuishou = null;
    target.mOrderDrawer = null;
    target.mRecyclerMenu = null;
    target.mSwipeRefresh = null;
    target.mScrollView = null;
    target.mImgBg = null;
    target.mRelBg = null;
    target.mTvTotal = null;
    target.mTvSearch = null;

    // Each anonymous listener captures the fragment. Removing them lets the views stop referencing
    // it once it is unbound.
    view2131427371.setOnClickListener(null);
    view2131427371 = null;
    view2131427369.setOnClickListener(null);
    view2131427369 = null;
    view2131427375.setOnClickListener(null);
    view2131427375 = null;
    view2131427374.setOnClickListener(null);
    view2131427374 = null;
    view2131427373.setOnClickListener(null);
    view2131427373 = null;
  }
}
