/*
 * Binds ArticleActivity's annotated fields to views found under a root view and attaches the click
 * handlers, using the Butterknife runtime. The constructor fills every field and listener. unbind
 * reverses this exactly once, clearing the fields and detaching the listeners it stored.
 */
package com.raldaren.module_decompress.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_decompress.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ArticleActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View imgCollectionView;

  private View tvMessageView;

  private View relPraiseView;

  private View relMessageView;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.mImgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'mImgPraise'", ImageView.class);
    target.mImgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'mImgMessage'", ImageView.class);
    // img_collection is looked up once and serves both as the mImgCollection field and as the
    // target for getCollection clicks, so its error text names both.
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'mImgCollection' and method 'getCollection'");
    target.mImgCollection = Utils.castView(view, R.id.img_collection, "field 'mImgCollection'", ImageView.class);
    imgCollectionView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before its reset runs, so a
    // fast double tap sends only one collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCollection();
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mLinComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLinComment'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
    // The view is used only as a click target, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onMessage'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_praise, "method 'getMessage'");
    relPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_message, "method 'goMessage'");
    relMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity keeps no references to views after unbinding.
    target.webView = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvAuthor = null;
    target.mTvPraiseNum = null;
    target.mTvMessageNum = null;
    target.mImgPraise = null;
    target.mImgMessage = null;
    target.mImgCollection = null;
    target.mRecycleView = null;
    target.mScrollView = null;
    target.mLinComment = null;
    target.topBar = null;

    // Detaches each listener so the views no longer call into the activity.
    imgCollectionView.setOnClickListener(null);
    imgCollectionView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    relPraiseView.setOnClickListener(null);
    relPraiseView = null;
    relMessageView.setOnClickListener(null);
    relMessageView = null;
  }
}
