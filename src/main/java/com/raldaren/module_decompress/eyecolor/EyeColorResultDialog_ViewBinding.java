/*
 * Binds the result dialog's chart, description text and alert icon fields to views found by id in
 * the given root. Taps on the close image go to close through a debouncing listener. unbind nulls
 * those fields, detaches the listener, and throws if it is called twice.
 */
package com.raldaren.module_decompress.eyecolor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.raldaren.module_decompress.R;

public class EyeColorResultDialog_ViewBinding implements Unbinder {
  private EyeColorResultDialog target;

  private View view7f0c0140;

  @UiThread
  public EyeColorResultDialog_ViewBinding(final EyeColorResultDialog target, View source) {
    this.target = target;

    View view;
    target.mChartPie = Utils.findRequiredViewAsType(source, R.id.chart_pie, "field 'mChartPie'", PieChart.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mImgAlert = Utils.findRequiredViewAsType(source, R.id.img_alert, "field 'mImgAlert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    view7f0c0140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EyeColorResultDialog target = this.target;
    // target is cleared first, so a repeated call fails here before touching the already-null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartPie = null;
    target.mTvDes = null;
    target.mImgAlert = null;

    view7f0c0140.setOnClickListener(null);
    view7f0c0140 = null;
  }
}
