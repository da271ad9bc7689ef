/*
 * Connects an EyeResultDialog to its inflated layout. The constructor assigns the chart, the two
 * TextViews and the alert image. It also makes a tap on img_close call close() through a
 * debouncing listener. unbind clears those fields and detaches the listener, and it may run only
 * once.
 */
package com.raldaren.module_decompress.eyes;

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

public class EyeResultDialog_ViewBinding implements Unbinder {
  private EyeResultDialog target;

  /**
   * Keeps the close view so that unbind can remove its click listener.
   */
  private View view2131493093;

  @UiThread
  public EyeResultDialog_ViewBinding(final EyeResultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.mChartPie = Utils.findRequiredViewAsType(source, R.id.chart_pie, "field 'mChartPie'", PieChart.class);
    target.mTvEyeNum = Utils.findRequiredViewAsType(source, R.id.tv_eye_num, "field 'mTvEyeNum'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mImgAlert = Utils.findRequiredViewAsType(source, R.id.img_alert, "field 'mImgAlert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    view2131493093 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so close() is not triggered several times
    // at once.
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
    EyeResultDialog target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartPie = null;
    target.mTvEyeNum = null;
    target.mTvDes = null;
    target.mImgAlert = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    view2131493093.setOnClickListener(null);
    view2131493093 = null;
  }
}
