/*
 * Links NewMemberActivity's annotated view fields to views found by id in a source view, and
 * routes clicks on the pay view to vipPay. The one-argument constructor uses the activity's window
 * decor view as that source. unbind clears every field and the click listener, and it can run only
 * once.
 */
package com.raldaren.module_member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class NewMemberActivity_ViewBinding implements Unbinder {
  private NewMemberActivity target;

  private View tvPayView;

  @UiThread
  public NewMemberActivity_ViewBinding(NewMemberActivity target) {
    // The decor view is the window's root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMemberActivity_ViewBinding(final NewMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type.
    target.mRecyclePrivilege = Utils.findRequiredViewAsType(source, R.id.recycle_privilege, "field 'mRecyclePrivilege'", RecyclerView.class);
    target.mRecyclePrice = Utils.findRequiredViewAsType(source, R.id.recy_price, "field 'mRecyclePrice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'vipPay'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    // Kept so unbind can detach the listener.
    tvPayView = view;
    // Debouncing suppresses rapid repeat taps, so one burst of clicks opens the pay dialog only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipPay();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImgUser'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", QMUISpanTouchFixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMemberActivity target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclePrivilege = null;
    target.mRecyclePrice = null;
    target.mTvPay = null;
    target.mTopBar = null;
    target.mImgUser = null;
    target.mTvName = null;
    target.mTvIntro = null;

    // Dropping the listener stops later taps from calling vipPay on the released activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
