/*
 * Binds OrderDelActivity's views and click handlers. The constructor looks up each view under the
 * given root, casts it into the matching activity field, and wraps the three clickable views in
 * debouncing listeners that call the activity's handler methods. unbind reverses this by nulling
 * the fields and detaching the listeners, and it may run only once per binding.
 */
package com.raldaren.module_order.mainorder.del_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_order.R;

public class OrderDelActivity_ViewBinding implements Unbinder {
  private OrderDelActivity target;

  private View tvDelView;

  private View tvRecoverView;

  private View imgCheckView;

  @UiThread
  public OrderDelActivity_ViewBinding(OrderDelActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDelActivity_ViewBinding(final OrderDelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, and the quoted field description is used
    // in the error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onDelClick'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", TextView.class);
    // The view is kept here so unbind can still detach its listener after the activity field has
    // been nulled.
    tvDelView = view;
    // The debouncing listener ignores extra taps that come in quick succession, so one quick
    // double tap reaches onDelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recover, "field 'mTvRecover' and method 'onRecover'");
    target.mTvRecover = Utils.castView(view, R.id.tv_recover, "field 'mTvRecover'", TextView.class);
    tvRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecover();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'mImgCheck' and method 'onCheckClick'");
    target.mImgCheck = Utils.castView(view, R.id.img_check, "field 'mImgCheck'", ImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
    // mLinbottom gets no listener, so unbind only nulls it.
    target.mLinbottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'mLinbottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDelActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecycleView = null;
    target.mTvDel = null;
    target.mTvRecover = null;
    target.mImgCheck = null;
    target.mLinbottom = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvRecoverView.setOnClickListener(null);
    tvRecoverView = null;
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
  }
}
