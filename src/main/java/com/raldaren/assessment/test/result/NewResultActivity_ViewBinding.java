/*
 * Wires a NewResultActivity to its layout in the Butter Knife style. The constructor looks up each
 * required view under a root view, stores it in the activity's fields and attaches click listeners
 * that forward to the activity's handlers; unbind undoes all of that. The binding keeps the
 * activity and the four clickable views in its own fields so that unbind can reach them again.
 * Construct it on the UI thread after the layout is set, and call unbind at most once, because a
 * second call throws.
 */
package com.raldaren.assessment.test.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;

public class NewResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private NewResultActivity target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners.
   */
  private View linMoreView;
  private View tvPreView;
  private View tvLanguageView;
  private View tvCommitView;

  /**
   * Searches the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public NewResultActivity_ViewBinding(NewResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewResultActivity_ViewBinding(final NewResultActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted description if the id is missing from
    // the layout or the view has a different type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mCardWeidu = Utils.findRequiredViewAsType(source, R.id.card_weidu, "field 'mCardWeidu'", CardView.class);
    target.mTvResultDetail = Utils.findRequiredViewAsType(source, R.id.tv_result_detail, "field 'mTvResultDetail'", TextView.class);
    target.mTvResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResultStatus'", TextView.class);
    target.mLinBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'mLinBottom'", LinearLayout.class);
    View view;
    // The view is found and cast in two steps because it serves both a field and a click handler;
    // the description names both so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.lin_more, "field 'mLinMore' and method 'onMoreClick'");
    target.mLinMore = Utils.castView(view, R.id.lin_more, "field 'mLinMore'", LinearLayout.class);
    linMoreView = view;
    // The debouncing listener suppresses rapid repeat taps, so onMoreClick runs once per burst and
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    target.mLinBg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'mLinBg'", LinearLayout.class);
    target.mLinContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'mLinContent'", LinearLayout.class);
    target.mTvResultAnal = Utils.findRequiredViewAsType(source, R.id.tv_result_anal, "field 'mTvResultAnal'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecyclerDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'goBackTest'");
    target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    tvPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackTest();
      }
    });
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvRadar = Utils.findRequiredViewAsType(source, R.id.tv_radar, "field 'mTvRadar'", TextView.class);
    target.mTvPieComment = Utils.findRequiredViewAsType(source, R.id.pie_comment, "field 'mTvPieComment'", TextView.class);
    target.mTvRadarComment = Utils.findRequiredViewAsType(source, R.id.radar_comment, "field 'mTvRadarComment'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mImageMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'mImageMore'", ImageView.class);
    target.mChartRadar = Utils.findRequiredViewAsType(source, R.id.chart_radar, "field 'mChartRadar'", RadarChart.class);
    target.mChartPie = Utils.findRequiredViewAsType(source, R.id.chart_pie, "field 'mChartPie'", PieChart.class);
    target.mTvTitleJieguo = Utils.findRequiredViewAsType(source, R.id.tv_title_jieguo, "field 'mTvTitleJieguo'", TextView.class);
    target.mTvTitleJiedu = Utils.findRequiredViewAsType(source, R.id.tv_title_Jiedu, "field 'mTvTitleJiedu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage' and method 'changeLanguage'");
    target.mTvLanguage = Utils.castView(view, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguage();
      }
    });
    // The commit button is bound only for its click, so no activity field is set and only the
    // binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'goDecompress'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDecompress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewResultActivity target = this.target;
    // The target is read and cleared first, so a second unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any activity code that runs after
    // unbind must not use them.
    target.mTopBar = null;
    target.mScrollView = null;
    target.mCardView = null;
    target.mCardWeidu = null;
    target.mTvResultDetail = null;
    target.mTvResultStatus = null;
    target.mLinBottom = null;
    target.mLinMore = null;
    target.mLinBg = null;
    target.mLinContent = null;
    target.mTvResultAnal = null;
    target.mRecyclerView = null;
    target.mRecyclerDetail = null;
    target.mTvPre = null;
    target.mTvDetail = null;
    target.mTvRadar = null;
    target.mTvPieComment = null;
    target.mTvRadarComment = null;
    target.mTvMore = null;
    target.mImageMore = null;
    target.mChartRadar = null;
    target.mChartPie = null;
    target.mTvTitleJieguo = null;
    target.mTvTitleJiedu = null;
    target.mTvLanguage = null;

    // The listeners hold the activity, so they are removed; after this, taps on these views do
    // nothing.
    linMoreView.setOnClickListener(null);
    linMoreView = null;
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
