/*
 * Binds the eleven views of HeartActivity's layout into the activity's fields and clears them
 * again; this is the binding code that Butter Knife generates. A constructor looks up each view by
 * resource id under a root view and assigns it to its field. unbind then nulls those fields and
 * the stored target, so the calls must run in that order, and unbind may run only once per
 * instance.
 */
package com.raldaren.module_decompress.heart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_decompress.R;

public class HeartActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private HeartActivity target;

  @UiThread
  public HeartActivity_ViewBinding(HeartActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartActivity_ViewBinding(HeartActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view has another type,
    // Utils throws, and the quoted field name appears in the message.
    target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mTvHeartRate'", TextView.class);
    target.mTvMiniNum = Utils.findRequiredViewAsType(source, R.id.tv_mini_num, "field 'mTvMiniNum'", TextView.class);
    target.mTvAvgNum = Utils.findRequiredViewAsType(source, R.id.tv_avg_num, "field 'mTvAvgNum'", TextView.class);
    target.mTvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'mTvMaxNum'", TextView.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mLinChart = Utils.findRequiredViewAsType(source, R.id.lin_chart, "field 'mLinChart'", LineChart.class);
    target.mRelCamera = Utils.findRequiredViewAsType(source, R.id.rel_camera, "field 'mRelCamera'", RelativeLayout.class);
    target.mImgXin = Utils.findRequiredViewAsType(source, R.id.img_xin, "field 'mImgXin'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.qmui_progress_bar, "field 'mProgressBar'", QMUIProgressBar.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartActivity target = this.target;
    // A second unbind call fails here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeartRate = null;
    target.mTvMiniNum = null;
    target.mTvAvgNum = null;
    target.mTvMaxNum = null;
    target.mTvToast = null;
    target.mTopBar = null;
    target.mLinChart = null;
    target.mRelCamera = null;
    target.mImgXin = null;
    target.mProgressBar = null;
    target.mSurfaceView = null;
  }
}
