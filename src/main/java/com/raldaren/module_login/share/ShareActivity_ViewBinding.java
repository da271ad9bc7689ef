/*
 * Connects ShareActivity's annotated fields to views in its layout and wires the cancel button to
 * onCancel. Views are looked up once in the constructor from the given root, or from the window's
 * decor view by default. unbind clears every field and the click listener and may run only once.
 */
package com.raldaren.module_login.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_login.R;

/**
 * Keeps the activity and the cancel view so unbind can detach them later.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View tvCancelView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The one-argument form looks up views under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, with the quoted
    // field name in the message.
    target.mConsShareView = Utils.findRequiredViewAsType(source, R.id.con_share_view, "field 'mConsShareView'", ConstraintLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImageView'", ImageView.class);
    target.mImageBG = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImageBG'", ImageView.class);
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImageUser'", ImageView.class);
    target.mImageBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'mImageBottom'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvMouthYear = Utils.findRequiredViewAsType(source, R.id.tv_mouth_year, "field 'mTvMouthYear'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
    target.mRecyclerBottom = Utils.findRequiredViewAsType(source, R.id.recy_bottom, "field 'mRecyclerBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    tvCancelView = view;
    // The debouncing listener ignores rapid repeat taps before calling onCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsShareView = null;
    target.mImageView = null;
    target.mImageBG = null;
    target.mImageUser = null;
    target.mImageBottom = null;
    target.mTvUser = null;
    target.mTvDays = null;
    target.mTvDetail = null;
    target.mTvMouthYear = null;
    target.mTvDay = null;
    target.topBar = null;
    target.mRecyclerBottom = null;

    // Removing the listener drops its reference to the activity held through the cancel view.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
