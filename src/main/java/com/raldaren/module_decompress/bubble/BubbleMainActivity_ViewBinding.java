/*
 * Binds BubbleMainActivity's top bar and three clickable views under a root view. Each clickable
 * view is stored in an activity field and also gets a debouncing listener that calls its handler.
 * unbind clears the fields and listeners once; a second call throws.
 */
package com.raldaren.module_decompress.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class BubbleMainActivity_ViewBinding implements Unbinder {
  private BubbleMainActivity target;

  private View tvStyleView;

  private View imgStyleView;

  private View imageBackView;

  @UiThread
  public BubbleMainActivity_ViewBinding(BubbleMainActivity activity) {
    // The decor view is used as the root, so the activity's layout must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BubbleMainActivity_ViewBinding(final BubbleMainActivity target, View source) {
    this.target = target;

    target.mRelTopbar = Utils.findRequiredViewAsType(source, R.id.rel_topbar, "field 'mRelTopbar'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type and
    // throws with the field name if it does not match.
    view = Utils.findRequiredView(source, R.id.tv_style, "field 'mTvStyle' and method 'onChangeStyle'");
    target.mTvStyle = Utils.castView(view, R.id.tv_style, "field 'mTvStyle'", TextView.class);
    tvStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeStyle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_style, "field 'mImgStyle' and method 'clickChangStyle'");
    target.mImgStyle = Utils.castView(view, R.id.img_style, "field 'mImgStyle'", ImageView.class);
    imgStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Image taps reach clickChangStyle, which ends in the same theme request as tapping the
        // text.
        target.clickChangStyle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onBackClick'");
    target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleMainActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelTopbar = null;
    target.mTvStyle = null;
    target.mImgStyle = null;
    target.mImageBack = null;

    // Detaching the listeners drops their captured reference to the activity.
    tvStyleView.setOnClickListener(null);
    tvStyleView = null;
    imgStyleView.setOnClickListener(null);
    imgStyleView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
