/*
 * Wires an OrderDetailActiviy to its layout. The constructor finds each required view by id and
 * stores it in the matching activity field. It also attaches debounced click listeners to the
 * delete and edit rows, which call onDel and onEdit. unbind reverses all of this by clearing the
 * fields and removing the listeners. unbind can succeed only once, because it sets target to null
 * and a second call then throws.
 */
package com.raldaren.module_order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_order.R;

public class OrderDetailActiviy_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private OrderDetailActiviy target;

  /**
   * Kept so that unbind can remove the click listener that calls onDel.
   */
  private View view2131493237;

  /**
   * Kept so that unbind can remove the click listener that calls onEdit.
   */
  private View view2131493231;

  @UiThread
  public OrderDetailActiviy_ViewBinding(OrderDetailActiviy target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActiviy_ViewBinding(final OrderDetailActiviy target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImageBg'", ImageView.class);
    target.mImgRemind = Utils.findRequiredViewAsType(source, R.id.img_remind, "field 'mImgRemind'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'mTvWarn'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'mTvRepeat'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mImgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'mImgAction'", ImageView.class);
    target.mSlideButton = Utils.findRequiredViewAsType(source, R.id.slide_button, "field 'mSlideButton'", SlideButton.class);
    view = Utils.findRequiredView(source, R.id.lin_del, "method 'onDel'");
    view2131493237 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onDel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_edit, "method 'onEdit'");
    view2131493231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActiviy target = this.target;
    // target is nulled just below, so a second unbind fails here instead of writing to fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mImageBg = null;
    target.mImgRemind = null;
    target.mTvTitle = null;
    target.mTvDetail = null;
    target.mTvWarn = null;
    target.mTvTime = null;
    target.mTvRepeat = null;
    target.mImgBack = null;
    target.mImgAction = null;
    target.mSlideButton = null;

    // Removing the listeners matters because the anonymous listeners hold target, and these views
    // would otherwise keep the activity reachable.
    view2131493237.setOnClickListener(null);
    view2131493237 = null;
    view2131493231.setOnClickListener(null);
    view2131493231 = null;
  }
}
