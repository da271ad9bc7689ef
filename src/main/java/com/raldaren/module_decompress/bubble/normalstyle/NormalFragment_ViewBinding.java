/*
 * Connects NormalFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and writes it into the matching fragment field. It then sets click listeners on the
 * five tap areas, each forwarding to the matching fragment handler. unbind reverses this by
 * clearing the fragment fields and the listeners, and it may run only once per binding.
 */
package com.raldaren.module_decompress.bubble.normalstyle;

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

import com.raldaren.module_common.View.BubbleView;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_decompress.R;

public class NormalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NormalFragment target;

  /**
   * Each of these fields keeps one tap area so unbind can remove its listener: view2131493510 is
   * the center area, view2131493519 top left, view2131493508 bottom left, view2131493520 top right
   * and view2131493509 bottom right.
   */
  private View view2131493510;

  private View view2131493519;

  private View view2131493508;

  private View view2131493520;

  private View view2131493509;

  @UiThread
  public NormalFragment_ViewBinding(final NormalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the description string if the id is
    // missing from source or the view has another type. A layout change therefore fails here
    // instead of causing a later null.
    target.bezierView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'bezierView'", BubbleView.class);
    target.mGroundImage = Utils.findRequiredViewAsType(source, R.id.image_ground, "field 'mGroundImage'", ImageView.class);
    target.mCurrent = Utils.findRequiredViewAsType(source, R.id.current, "field 'mCurrent'", CoordinatorLayout.class);
    target.mConstrain = Utils.findRequiredViewAsType(source, R.id.constrain, "field 'mConstrain'", ConstraintLayout.class);
    target.mImageGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'mImageGif'", ImageView.class);
    target.mWaveBig = Utils.findRequiredViewAsType(source, R.id.wave_big, "field 'mWaveBig'", WaveViewByBezier.class);
    target.mWaveSm = Utils.findRequiredViewAsType(source, R.id.wave_sm, "field 'mWaveSm'", WaveViewByBezier.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_bottom, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_center, "method 'centerClick'");
    view2131493510 = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, then passes the clicked view to the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_left, "method 'topLeftClick'");
    view2131493519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_left, "method 'bottomLeftClick'");
    view2131493508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_right, "method 'topRightClick'");
    view2131493520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topRightClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_right, "method 'bottomRightClick'");
    view2131493509 = view;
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
    NormalFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bezierView = null;
    target.mGroundImage = null;
    target.mCurrent = null;
    target.mConstrain = null;
    target.mImageGif = null;
    target.mWaveBig = null;
    target.mWaveSm = null;
    target.recyclerView = null;

    // Clearing the listeners drops their references to the fragment, so views that outlive it do
    // not keep it reachable.
    view2131493510.setOnClickListener(null);
    view2131493510 = null;
    view2131493519.setOnClickListener(null);
    view2131493519 = null;
    view2131493508.setOnClickListener(null);
    view2131493508 = null;
    view2131493520.setOnClickListener(null);
    view2131493520 = null;
    view2131493509.setOnClickListener(null);
    view2131493509 = null;
  }
}
