/*
 * Wires BubbleActivity to its layout. The constructor looks up nine required views under a root
 * view and stores them in the activity's fields. It then finds five tap areas and gives each a
 * debouncing click listener that calls the activity's matching handler. The binder keeps its own
 * references to those five tap views so that unbind can detach their listeners. unbind may run
 * once after construction: it clears the activity's fields and the listeners, and a second call
 * throws.
 */
package com.raldaren.module_decompress.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.BubbleView;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_decompress.R;

public class BubbleActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or cleared flag: it is non-null from construction until unbind sets it to
   * null.
   */
  private BubbleActivity target;

  /**
   * This and the next four view fields are held only so that unbind can remove the listeners
   * attached in the constructor.
   */
  private View centerView;

  private View topLeftView;

  private View bottomLeftView;

  private View topRightView;

  private View bottomRightView;

  @UiThread
  public BubbleActivity_ViewBinding(BubbleActivity activity) {
    // The window's decor view is the root, so lookups search the whole window; the activity's
    // content must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BubbleActivity_ViewBinding(final BubbleActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout without one of these ids fails here at bind time.
    target.bezierView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'bezierView'", BubbleView.class);
    target.mGroundImage = Utils.findRequiredViewAsType(source, R.id.image_ground, "field 'mGroundImage'", ImageView.class);
    target.mCurrent = Utils.findRequiredViewAsType(source, R.id.current, "field 'mCurrent'", CoordinatorLayout.class);
    target.mConstrain = Utils.findRequiredViewAsType(source, R.id.constrain, "field 'mConstrain'", ConstraintLayout.class);
    target.mImageGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'mImageGif'", ImageView.class);
    target.mWaveBig = Utils.findRequiredViewAsType(source, R.id.wave_big, "field 'mWaveBig'", WaveViewByBezier.class);
    target.mWaveSm = Utils.findRequiredViewAsType(source, R.id.wave_sm, "field 'mWaveSm'", WaveViewByBezier.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_bottom, "field 'recyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    // One local is reused for the five tap areas; each is saved to its own field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.view_center, "method 'centerClick'");
    centerView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so quick repeated taps call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_left, "method 'topLeftClick'");
    topLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_left, "method 'bottomLeftClick'");
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_right, "method 'topRightClick'");
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topRightClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_right, "method 'bottomRightClick'");
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomRightClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields again and call into
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails the check above.
    this.target = null;

    target.bezierView = null;
    target.mGroundImage = null;
    target.mCurrent = null;
    target.mConstrain = null;
    target.mImageGif = null;
    target.mWaveBig = null;
    target.mWaveSm = null;
    target.recyclerView = null;
    target.mTopBar = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    centerView.setOnClickListener(null);
    centerView = null;
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
  }
}
