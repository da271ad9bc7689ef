/*
 * Binds FocusResultDialog to its view. Nine required views go into its fields, and three clickable
 * images are wired to onClose, onClickAgain and onRankClick through debouncing listeners. The
 * clickable images are kept so unbind can remove their listeners. unbind nulls the dialog's view
 * fields and throws if called a second time.
 */
package com.raldaren.module_focus.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_focus.R;

public class FocusResultDialog_ViewBinding implements Unbinder {
  private FocusResultDialog target;

  private View imgCloseView;

  private View imgAgainView;

  private View imgRankView;

  @UiThread
  public FocusResultDialog_ViewBinding(FocusResultDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type; the quoted text
    // names the field or method in that error.
    target.mImageTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImageTop'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFlowerRight = Utils.findRequiredViewAsType(source, R.id.tv_flower_right, "field 'mTvFlowerRight'", TextView.class);
    target.mTvFlowerError = Utils.findRequiredViewAsType(source, R.id.tv_flower_error, "field 'mTvFlowerError'", TextView.class);
    target.mTvLeafRight = Utils.findRequiredViewAsType(source, R.id.tv_leaf_right, "field 'mTvLeafRight'", TextView.class);
    target.mTvLeafError = Utils.findRequiredViewAsType(source, R.id.tv_leaf_error, "field 'mTvLeafError'", TextView.class);
    target.mRelFlower = Utils.findRequiredViewAsType(source, R.id.rel_flower, "field 'mRelFlower'", RelativeLayout.class);
    target.mRelLeaf = Utils.findRequiredViewAsType(source, R.id.rel_leaf, "field 'mRelLeaf'", RelativeLayout.class);
    // The local view is reused for each clickable image, so its value is copied into a dedicated
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    imgCloseView = view;
    // The debouncing listener ignores a tap that comes before the previous one has settled, so a
    // fast double tap does not run onClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_again, "method 'onClickAgain'");
    imgAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rank, "method 'onRankClick'");
    imgRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before anything else, so a repeated
    // unbind sees null and throws.
    FocusResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageTop = null;
    target.mTvResult = null;
    target.mTvTime = null;
    target.mTvFlowerRight = null;
    target.mTvFlowerError = null;
    target.mTvLeafRight = null;
    target.mTvLeafError = null;
    target.mRelFlower = null;
    target.mRelLeaf = null;

    // Removing each listener drops the click handler's reference to the dialog before the view
    // reference itself is cleared.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgAgainView.setOnClickListener(null);
    imgAgainView = null;
    imgRankView.setOnClickListener(null);
    imgRankView = null;
  }
}
