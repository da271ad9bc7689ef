/*
 * Connects the fragment's layout to its view fields by resource id and attaches the search and
 * manager click handlers; unbind later undoes both. Each required lookup fails with its
 * description string when the id is missing or has the wrong type. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.raldaren.assessment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.assessment.R;
import com.youth.banner.Banner;

public class AssessmentMainFragment_ViewBinding implements Unbinder {
  private AssessmentMainFragment target;

  /**
   * Keeps the views that received listeners so that unbind can detach them.
   */
  private View tvSearchView;
  private View imgControlView;

  @UiThread
  public AssessmentMainFragment_ViewBinding(final AssessmentMainFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTestRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_test, "field 'mTestRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    // The search view is looked up once and serves as both the mTvSearch field and the goSearch
    // trigger, so it is cast in a separate step.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'goSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goSearch();
      }
    });
    target.mTvMeiRi = Utils.findRequiredViewAsType(source, R.id.tv_meiri, "field 'mTvMeiRi'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    // img_control only triggers goManager and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.img_control, "method 'goManager'");
    imgControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentMainFragment target = this.target;
    // Clearing target makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTestRecyclerView = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mSwipeRefresh = null;
    target.emptyImage = null;
    target.mTvSearch = null;
    target.mTvMeiRi = null;
    target.mCardView = null;

    // Detaching the listeners removes the views' references to the fragment through the click
    // callbacks.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    imgControlView.setOnClickListener(null);
    imgControlView = null;
  }
}
