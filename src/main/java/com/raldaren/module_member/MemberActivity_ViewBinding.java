/*
 * Binds MemberActivity's annotated view fields and click handlers to the views under a given root,
 * and later clears them. The constructors look up each required view, failing with an exception if
 * an id is missing or of the wrong type, and attach debounced listeners that call vipPay and
 * scroToPlay. unbind reverses this once: it nulls the fields, detaches both listeners and rejects
 * a second call.
 */
package com.raldaren.module_member;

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

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.yhxlapp.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View mTvPayView;
  private View mTvPayBottomView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // With only the activity given, lookups start at its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mLinComment = Utils.findRequiredViewAsType(source, R.id.lin_member_comment, "field 'mLinComment'", LinearLayout.class);
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImgUser'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // This view is both a field and a click source, so it is found untyped, then cast, and kept in
    // mTvPayView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'vipPay'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    mTvPayView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a quick
    // double tap opens one pay dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipPay();
      }
    });
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", QMUISpanTouchFixTextView.class);
    target.mTvQuanyi = Utils.findRequiredViewAsType(source, R.id.tv_quanyi, "field 'mTvQuanyi'", TextView.class);
    target.mRecyclePrice = Utils.findRequiredViewAsType(source, R.id.recy_price, "field 'mRecyclePrice'", RecyclerView.class);
    target.mRecyclePrivilege = Utils.findRequiredViewAsType(source, R.id.recy_Privilege, "field 'mRecyclePrivilege'", RecyclerView.class);
    target.mRecyclePrefecture = Utils.findRequiredViewAsType(source, R.id.recy_prefecture, "field 'mRecyclePrefecture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_bottom, "method 'scroToPlay'");
    mTvPayBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scroToPlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // Clearing target first turns any second unbind into an IllegalStateException instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mScrollView = null;
    target.mLinComment = null;
    target.mImgUser = null;
    target.mTvName = null;
    target.mTvPay = null;
    target.mTvIntro = null;
    target.mTvQuanyi = null;
    target.mRecyclePrice = null;
    target.mRecyclePrivilege = null;
    target.mRecyclePrefecture = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    mTvPayView.setOnClickListener(null);
    mTvPayView = null;
    mTvPayBottomView.setOnClickListener(null);
    mTvPayBottomView = null;
  }
}
