/*
 * Binds the activity's view fields. The constructor looks up each view by id in a source view and
 * assigns it to the matching package-visible field of SleepResultActivity. unbind then clears the
 * target and nulls every one of those fields. The ids here must match the @BindView ids on the
 * activity's fields, and any field added there needs a line in both methods.
 */
package com.raldaren.module_sleep.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.RoundBarChart;
import com.raldaren.module_sleep.R;

public class SleepResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is held until unbind, and null marks that the bindings are
   * released.
   */
  private SleepResultActivity target;

  @UiThread
  public SleepResultActivity_ViewBinding(SleepResultActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepResultActivity_ViewBinding(SleepResultActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the quoted field in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mChartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'mChartBar'", RoundBarChart.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvShuijiao = Utils.findRequiredViewAsType(source, R.id.tv_shuijiao, "field 'mTvShuijiao'", TextView.class);
    target.mTvQichuang = Utils.findRequiredViewAsType(source, R.id.tv_qichuang, "field 'mTvQichuang'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTv_zhihan_num = Utils.findRequiredViewAsType(source, R.id.tv_zhihan_num, "field 'mTv_zhihan_num'", TextView.class);
    target.mTv_fenbei = Utils.findRequiredViewAsType(source, R.id.tv_fenbei, "field 'mTv_fenbei'", TextView.class);
    target.mTv_lux = Utils.findRequiredViewAsType(source, R.id.tv_lux, "field 'mTv_lux'", TextView.class);
    target.mTv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTv_detail'", TextView.class);
    target.mTv_SleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'mTv_SleepTime'", TextView.class);
    target.mRel_jilu = Utils.findRequiredViewAsType(source, R.id.rel_jilu, "field 'mRel_jilu'", RelativeLayout.class);
    target.mLin_jilu_empty = Utils.findRequiredViewAsType(source, R.id.lin_jilu_empty, "field 'mLin_jilu_empty'", LinearLayout.class);
    target.mImg_lux_empty = Utils.findRequiredViewAsType(source, R.id.img_lux_empty, "field 'mImg_lux_empty'", ImageView.class);
    target.mTv_lux_empty = Utils.findRequiredViewAsType(source, R.id.tv_lux_empty, "field 'mTv_lux_empty'", TextView.class);
    target.mCon_lux = Utils.findRequiredViewAsType(source, R.id.con_lux, "field 'mCon_lux'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.qmui_progress_bar, "field 'mProgressBar'", QMUIProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepResultActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; any activity code touching them after unbind
    // sees null.
    target.mTopBar = null;
    target.mChartBar = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvShuijiao = null;
    target.mTvQichuang = null;
    target.mTvCount = null;
    target.mTv_zhihan_num = null;
    target.mTv_fenbei = null;
    target.mTv_lux = null;
    target.mTv_detail = null;
    target.mTv_SleepTime = null;
    target.mRel_jilu = null;
    target.mLin_jilu_empty = null;
    target.mImg_lux_empty = null;
    target.mTv_lux_empty = null;
    target.mCon_lux = null;
    target.mProgressBar = null;
  }
}
