/*
 * Attaches the views of an order-creation dialog layout to an OrderCreateDialog's fields, routes
 * their clicks to its handler methods, and later detaches them. The constructor looks up each view
 * in the given source view and casts it to the field's type. For each clickable view it also keeps
 * the View in a private field, so unbind can remove its listener later. unbind must run once,
 * after the constructor: it clears the target's view fields and every listener, and a second call
 * throws.
 */
package com.raldaren.module_order.mainorder.order_create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_order.R;

public class OrderCreateDialog_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private OrderCreateDialog target;

  /**
   * These fields keep every view that got a listener, including the lin_bottom view that has no
   * field on the target, so unbind can remove each listener.
   */
  private View view2131492948;

  private View view2131492986;

  private View view2131493416;

  private View view2131493091;

  private View view2131493111;

  private View view2131493095;

  private View view2131493096;

  private View view2131493138;

  /**
   * Must run on the UI thread. If any of the eleven ids is missing from source, the lookup throws
   * with the field or method named in its message.
   */
  @UiThread
  public OrderCreateDialog_ViewBinding(OrderCreateDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the view is saved before its
    // listener is set so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.const_content, "field 'mConstContent' and method 'onContentClick'");
    target.mConstContent = Utils.castView(view, R.id.const_content, "field 'mConstContent'", ConstraintLayout.class);
    view2131492948 = view;
    // The debouncing listener filters repeated clicks before calling the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tag, "field 'mEditTag' and method 'onEditClick'");
    target.mEditTag = Utils.castView(view, R.id.edit_tag, "field 'mEditTag'", EditText.class);
    view2131492986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // The title EditText is bound under the id title and gets no click handler.
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mEditTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_clock, "field 'mTvClock' and method 'onClockClick'");
    target.mTvClock = Utils.castView(view, R.id.tv_clock, "field 'mTvClock'", TextView.class);
    view2131493416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClockClick();
      }
    });
    // mViewLine is kept as a plain View with no listener, so no saved view field is needed for it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgeClose' and method 'onCloseClick'");
    target.mImgeClose = Utils.castView(view, R.id.img_close, "field 'mImgeClose'", ImageView.class);
    view2131493091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "field 'mImgeSend' and method 'onSendClick'");
    target.mImgeSend = Utils.castView(view, R.id.img_send, "field 'mImgeSend'", ImageView.class);
    view2131493111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_commit, "field 'mImgeCommit' and method 'onImgCommit'");
    target.mImgeCommit = Utils.castView(view, R.id.img_commit, "field 'mImgeCommit'", ImageView.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del, "field 'mImgeDel' and method 'onImgDel'");
    target.mImgeDel = Utils.castView(view, R.id.img_del, "field 'mImgeDel'", ImageView.class);
    view2131493096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgDel();
      }
    });
    // lin_bottom is bound only for its click; no target field receives it.
    view = Utils.findRequiredView(source, R.id.lin_bottom, "method 'onBottomClick'");
    view2131493138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so the view fields below can still
    // be cleared on it.
    OrderCreateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's view references so it no longer holds the layout's views after
    // unbinding.
    target.mRecyclerView = null;
    target.mConstContent = null;
    target.mEditTag = null;
    target.mEditTitle = null;
    target.mTvClock = null;
    target.mViewLine = null;
    target.mImgeClose = null;
    target.mImgeSend = null;
    target.mImgeCommit = null;
    target.mImgeDel = null;

    // Each saved view loses its listener, which refers to the target, and is then forgotten.
    view2131492948.setOnClickListener(null);
    view2131492948 = null;
    view2131492986.setOnClickListener(null);
    view2131492986 = null;
    view2131493416.setOnClickListener(null);
    view2131493416 = null;
    view2131493091.setOnClickListener(null);
    view2131493091 = null;
    view2131493111.setOnClickListener(null);
    view2131493111 = null;
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493096.setOnClickListener(null);
    view2131493096 = null;
    view2131493138.setOnClickListener(null);
    view2131493138 = null;
  }
}
