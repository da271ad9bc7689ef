/*
 * Wires a ResultActivity to its layout in the Butter Knife style. The constructor looks up each
 * required view under a root view and assigns it to the activity's fields. Three clickable views
 * get debounced listeners that call goBackTest, changeLanguage and goDecompress. unbind clears the
 * fields and the listeners, and it throws if called a second time.
 */
package com.raldaren.assessment.test.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind.
   */
  private ResultActivity target;

  private View tvPreView;
  private View tvLanguageView;
  private View tvCommitView;

  /**
   * Searches the window's decor view, so it is only valid once the activity's layout is in place.
   */
  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the quoted field description
    // in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImageBg'", ImageView.class);
    target.mTvResultDetail = Utils.findRequiredViewAsType(source, R.id.tv_result_detail, "field 'mTvResultDetail'", TextView.class);
    target.mTvResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResultStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLinBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'mLinBottom'", LinearLayout.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvResultAnal = Utils.findRequiredViewAsType(source, R.id.tv_result_anal, "field 'mTvResultAnal'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'goBackTest'");
    target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    // The view is kept so that unbind can detach its listener. The listener's debounce ignores
    // rapid repeat taps.
    tvPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackTest();
      }
    });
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
    // Bound only for its click, because the activity has no field for the commit view.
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
    ResultActivity target = this.target;
    // Clearing target first marks the binding as used up, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mCardView = null;
    target.mImageBg = null;
    target.mTvResultDetail = null;
    target.mTvResultStatus = null;
    target.mTvName = null;
    target.mLinBottom = null;
    target.mTvScore = null;
    target.mTvResultAnal = null;
    target.mRecyclerView = null;
    target.mTvPre = null;
    target.mTvTitleJieguo = null;
    target.mTvTitleJiedu = null;
    target.mTvLanguage = null;

    // Removing the listeners drops their references to the activity; after this, taps on these
    // views do nothing.
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
