/*
 * Binds twenty-three views of HeartResultDialog's layout into its fields and routes taps on the
 * close icon to onClose; this is the Butter Knife binding for that dialog. The constructor
 * resolves every view under source by resource id and fails at once if any is missing. unbind
 * clears the fields and then detaches the close listener, and it may run only once.
 */
package com.raldaren.module_decompress.heart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.raldaren.module_decompress.R;

public class HeartResultDialog_ViewBinding implements Unbinder {
  private HeartResultDialog target;

  /**
   * Held only so that unbind can remove the click listener from the close icon.
   */
  private View imgCloseView;

  @UiThread
  public HeartResultDialog_ViewBinding(final HeartResultDialog target, View source) {
    this.target = target;

    View view;
    target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mTvHeartRate'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    // Field and id names differ here: tv_di_num fills mTvMinNum, and on the next line tv_gao_num
    // fills mTvMaxNum. Renaming either side means editing this pairing.
    target.mTvMinNum = Utils.findRequiredViewAsType(source, R.id.tv_di_num, "field 'mTvMinNum'", TextView.class);
    target.mTvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_gao_num, "field 'mTvMaxNum'", TextView.class);
    target.mTvWeightNumDi = Utils.findRequiredViewAsType(source, R.id.tv_weight_num_di, "field 'mTvWeightNumDi'", TextView.class);
    target.mTvWeightNumGao = Utils.findRequiredViewAsType(source, R.id.tv_weight_num_gao, "field 'mTvWeightNumGao'", TextView.class);
    target.mTvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'mTvFast'", TextView.class);
    target.mTvSlow = Utils.findRequiredViewAsType(source, R.id.tv_slow, "field 'mTvSlow'", TextView.class);
    target.mTvNor = Utils.findRequiredViewAsType(source, R.id.tv_nor, "field 'mTvNor'", TextView.class);
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mTvAlert'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // These six views are looked up without a type check and stored as plain View, so the layout
    // may use any widget type for them.
    target.mViewWeightDi = Utils.findRequiredView(source, R.id.view_weight_di, "field 'mViewWeightDi'");
    target.mViewWeightGao = Utils.findRequiredView(source, R.id.view_weight_gao, "field 'mViewWeightGao'");
    target.mViewWeightPoint = Utils.findRequiredView(source, R.id.view_weight_point, "field 'mViewWeightPoint'");
    target.mView01 = Utils.findRequiredView(source, R.id.view_01, "field 'mView01'");
    target.mView02 = Utils.findRequiredView(source, R.id.view_02, "field 'mView02'");
    target.mView03 = Utils.findRequiredView(source, R.id.view_03, "field 'mView03'");
    target.mLinAlert = Utils.findRequiredViewAsType(source, R.id.lin_alert, "field 'mLinAlert'", LinearLayout.class);
    target.mImgPoint = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'mImgPoint'", ImageView.class);
    target.mImgAlert = Utils.findRequiredViewAsType(source, R.id.img_alert, "field 'mImgAlert'", ImageView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    // The chart id here is line_chart, unlike the lin_chart id used for the activity's chart.
    target.mLinChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLinChart'", LineChart.class);
    target.mConMain = Utils.findRequiredViewAsType(source, R.id.con_main, "field 'mConMain'", ConstraintLayout.class);
    // Only the close icon gets a listener; the other views are bound as fields alone.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartResultDialog target = this.target;
    // A second unbind fails here instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeartRate = null;
    target.mTvState = null;
    target.mTvMinNum = null;
    target.mTvMaxNum = null;
    target.mTvWeightNumDi = null;
    target.mTvWeightNumGao = null;
    target.mTvFast = null;
    target.mTvSlow = null;
    target.mTvNor = null;
    target.mTvAlert = null;
    target.mTvDes = null;
    target.mViewWeightDi = null;
    target.mViewWeightGao = null;
    target.mViewWeightPoint = null;
    target.mView01 = null;
    target.mView02 = null;
    target.mView03 = null;
    target.mLinAlert = null;
    target.mImgPoint = null;
    target.mImgAlert = null;
    target.mTvUnit = null;
    target.mLinChart = null;
    target.mConMain = null;

    // Removing the listener stops taps on a view that outlives the binding from reaching onClose.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
