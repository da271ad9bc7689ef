/*
 * Shows one night's sleep report: a bar chart of snore episodes along the night, total sleep as
 * text and a progress bar, bed and rise times, counts, noise and light readings, and ratings. The
 * report comes from the launching intent's "sleepReport" extra. If that extra is absent, the
 * presenter is asked for the report at the current time, and its callbacks updateView and
 * clearView then fill or blank the screen. A top-bar date button opens a dialog seeded with lists
 * the presenter fetched at start, and picking a date requests that day's report. The mSleepReport
 * and colors fields carry state between chart building and text filling.
 */
package com.raldaren.module_sleep.result;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.RoundBarChart;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.BigDecimalUtil;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_sleep.R;
import com.raldaren.module_sleep.R2;
import com.raldaren.module_sleep.dialog.SleepDateDialog;
import com.raldaren.module_sleep.model.SleepReport;
import com.raldaren.module_sleep.model.SnoreTime;

import java.util.ArrayList;
import java.util.Date;

/**
 * ARouter opens this screen by this exact path string, so callers must use the same spelling.
 */
@Route(path = "/sleep/activity/reslut")
public class SleepResultActivity extends MyBaseActivity<SleepResultContract.SleepResultView, SleepResultContract.SleepResultPresenter> implements SleepResultContract.SleepResultView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.chart_bar)
    RoundBarChart mChartBar;
    @BindView(R2.id.tv_hour)
    TextView mTvHour;
    @BindView(R2.id.tv_minute)
    TextView mTvMinute;
    @BindView(R2.id.tv_shuijiao)
    TextView mTvShuijiao;
    @BindView(R2.id.tv_qichuang)
    TextView mTvQichuang;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.tv_zhihan_num)
    TextView mTv_zhihan_num;
    @BindView(R2.id.tv_fenbei)
    TextView mTv_fenbei;
    @BindView(R2.id.tv_lux)
    TextView mTv_lux;
    @BindView(R2.id.tv_detail)
    TextView mTv_detail;
    @BindView(R2.id.tv_sleep_time)
    TextView mTv_SleepTime;
    @BindView(R2.id.rel_jilu)
    RelativeLayout mRel_jilu;
    @BindView(R2.id.lin_jilu_empty)
    LinearLayout mLin_jilu_empty;
    @BindView(R2.id.img_lux_empty)
    ImageView mImg_lux_empty;
    @BindView(R2.id.tv_lux_empty)
    TextView mTv_lux_empty;
    @BindView(R2.id.con_lux)
    ConstraintLayout mCon_lux;
    @BindView(R2.id.qmui_progress_bar)
    QMUIProgressBar mProgressBar;

    /**
     * Added in initView with the qmui_right_img id rather than bound by annotation; it opens the
     * date dialog.
     */
    QMUIAlphaImageButton mRightButton;


    /**
     * The report on screen. It is null until the intent or the presenter supplies one, and
     * setBarChartDate and setViewText read it unchecked, so they must only run after it is set.
     */
    SleepReport mSleepReport;
    @Override
    protected SleepResultContract.SleepResultPresenter createPresenter() {
        return new SleepResultPresenterImpl();
    }


    @Override
    protected void fitsystemWindow() {
        // Pads the top bar by the status-bar height so its content is pushed below the status bar.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext),0,0);
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //传入的睡眠报告
        mSleepReport = (SleepReport) getIntent().getSerializableExtra("sleepReport");
        // initView runs before any report is shown, so the chart axes, progress maximum and the
        // date-list request are in place before data arrives.
        initView();
        if(mSleepReport == null){
            mPresenter.getSleepReport(System.currentTimeMillis());
        }else{
            setBarChartDate();
            setViewText();
        }
    }

    private void initView() {

        mTopBar.setTitle("睡眠报告");
        mTopBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color._EEF2F5));
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The maximum is the number of seconds in a day (86,400), matching setViewText, which sets
        // the progress as sleep milliseconds divided by 1000. For example, 8 h gives 28,800, one
        // third of the bar.
        mProgressBar.setMaxValue(24 * 60 * 60);
        mTopBar.setTitleGravity(Gravity.CENTER);
        mRightButton = mTopBar.addRightImageButton(R.mipmap.sleep_date, R.id.qmui_right_img);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSleepDate();
            }
        });
        initChartBar();
        // Fetches the date lists asynchronously. The dialog reads them only when opened, so they
        // are empty if it is opened before this request returns.
        mPresenter.getSleepReportList();
    }

    /**
     * The date last picked in the dialog, starting at creation time. It is passed as "time" so the
     * dialog opens on it, and it changes only when the user picks a date.
     */
    long mTime = System.currentTimeMillis();
    private void showSleepDate() {
        // The dialog gets the presenter's current list objects for its report and snore-time
        // arguments.
        SleepDateDialog dateDialog = (SleepDateDialog) ARouter.getInstance().build("/sleep/dialog/date")
                .withLong("time", mTime)
                .withStringArrayList("reportList", mPresenter.getReportList())
                .withStringArrayList("sonreTimeList", mPresenter.getSonreTimeList())
                .navigation(this);
        dateDialog.setClickImpl(new SleepDateDialog.ClickImpl() {
            @Override
            public void onDataClick(long time) {
                // Requests the chosen day's report, remembers the time for the next opening, then
                // closes the dialog.
                mPresenter.getSleepReport(time);
                mTime = time;
                dateDialog.dismiss();
            }
        });
        dateDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Draws a placeholder chart of two zero-height bars at now and now plus 7 hours, so the x-axis
     * shows a seven-hour span before a report arrives. Each entry appends one color to the shared
     * colors list in the same order.
     */
    private void initChartBar() {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(DateUtil.dateToFloatTime(new Date()), 0));
        colors.add(ContextCompat.getColor(mContext, R.color._C3C3C3));
        yVals1.add(new BarEntry(DateUtil.dateToFloatTime(new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 7)), 0));
        colors.add(ContextCompat.getColor(mContext, R.color._C3C3C3));
        BarDataSet set1 = new BarDataSet(yVals1, "时间");
        set1.setColors(colors);
        set1.setDrawValues(false);
        BarData data = new BarData(set1);
        // Bar width is in x-axis units; setBarChartDate later narrows it to 0.05 for the real
        // data.
        data.setBarWidth(0.3f);
        mChartBar.setData(data);
        mChartBar.getLegend().setEnabled(false);


        Description description = new Description();
        description.setPosition(200,200);
        description.setEnabled(false);
        mChartBar.setDescription( description );
        //是否禁用缩放功能
        mChartBar.setScaleEnabled(false);
        //是否禁用触摸功能
        mChartBar.setTouchEnabled(false);

        //x轴
        XAxis xAxis =  mChartBar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//定义X轴的位置（顶部/底部）
        xAxis.setDrawGridLines(false);//是否网格
        xAxis.setTextSize(8f);//设置轴label的文字大小
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color._989898));
        xAxis.setLabelCount(6);
        // X values come from DateUtil.dateToFloatTime, so labels are turned back into text with
        // DateUtil.FloatTimeToStr.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtil.FloatTimeToStr(value);
            }
        });

        //y轴
        YAxis axisRight = mChartBar.getAxisRight();//获取Y轴
        axisRight.setEnabled(false);

        YAxis axisLeft = mChartBar.getAxisLeft();
        axisLeft.setEnabled(false); //是否绘制y轴刻度值
        axisLeft.setDrawAxisLine(false); //是否绘制y轴轴线
        axisLeft.setDrawGridLines(false); //是否网格
    }
    /**
     * Per-bar colors: index i colors entry i, so every entry added needs exactly one color added
     * alongside it.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Builds one entry at the start time with height 0, one per snore episode at its start time
     * with height equal to its duration, and one at the end time with height 0. With n episodes
     * that gives n+2 entries and n+2 colors. Episodes whose warnStatus is 2 get the highlight
     * color; all others are grey.
     */
    private void setBarChartDate() {

        // Clearing the chart and colors first removes the placeholder or previous report, so bars
        // and colors stay aligned.
        mChartBar.clear();
        colors.clear();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(DateUtil.dateToFloatTime(new Date(mSleepReport.getStartSleepTime())), 0));
        colors.add(ContextCompat.getColor(mContext, R.color._C3C3C3));
        for (SnoreTime snoreTime: mSleepReport.getSnoreTimeList()){
            yVals1.add(new BarEntry(DateUtil.dateToFloatTime(new Date(snoreTime.getSnoreStartTime())), snoreTime.getDuration()));
            if(Integer.valueOf(2).equals(snoreTime.getWarnStatus())){
                colors.add(ContextCompat.getColor(mContext, R.color._FBA52B));
            }else{
                colors.add(ContextCompat.getColor(mContext, R.color._C3C3C3));
            }
        }
        yVals1.add(new BarEntry(DateUtil.dateToFloatTime(new Date(mSleepReport.getEndSleepTime())), 0));
        colors.add(ContextCompat.getColor(mContext, R.color._C3C3C3));
        BarDataSet set1 = new BarDataSet(yVals1, "时间");
        set1.setColors(colors);
        set1.setDrawValues(false);
        BarData data = new BarData(set1);
        data.setBarWidth(0.05f);

        mChartBar.setData(data);
        // Forces a redraw with the new data set.
        mChartBar.invalidate();
    }


    @Override
    public void updateView(SleepReport sleepReport) {
        // Stores the presenter's report before redrawing, because both following methods read the
        // field.
        mSleepReport = sleepReport;
        setBarChartDate();
        setViewText();
    }

    @Override
    public void clearView() {
        mLin_jilu_empty.setVisibility(View.VISIBLE);
        mImg_lux_empty.setVisibility(View.VISIBLE);
        mTv_lux_empty.setText("无睡眠环境光线记录");
        mRel_jilu.setVisibility(View.GONE);
        mCon_lux.setVisibility(View.GONE);
        mChartBar.setVisibility(View.GONE);
        mProgressBar.setProgress((int)0);
        mTvHour.setText("00");
        mTvMinute.setText("00");
        mTvShuijiao.setText("00:00");
        mTvQichuang.setText("00:00");
        mTvCount.setText("0");
        mTv_zhihan_num.setText("0");
        mTv_fenbei.setText("0");
        mTv_lux.setText("0");
        mTv_detail.setText("适宜");
        mTv_SleepTime.setText("缺少");
        mTv_SleepTime.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        mTv_SleepTime.setBackgroundResource(R.drawable.round15_e7e7e7_bg);
    }

    /**
     * Fills the screen from mSleepReport, reversing clearView's visibility changes.
     */
    public void setViewText(){
        mLin_jilu_empty.setVisibility(View.GONE);
        mImg_lux_empty.setVisibility(View.GONE);
        mTv_lux_empty.setText("睡眠环境光线");
        mRel_jilu.setVisibility(View.VISIBLE);
        mCon_lux.setVisibility(View.VISIBLE);
        mChartBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress((int)(mSleepReport.getSleepTime() / 1000));

        int hour = (int)(mSleepReport.getSleepTime() / (1000 * 60 * 60));
        // Splits sleep milliseconds into hours and remaining minutes. For example, 27,900,000 ms
        // gives hour 7, then minute (27,900,000 − 25,200,000) / 60,000 = 45, shown as "07" and
        // "45".
        int minute= (int)((mSleepReport.getSleepTime() - (hour * 60 * 60 * 1000)) / (1000 * 60));
        String hour_text ;
        // Zero-pads to two digits; values of 10 or more are shown as they are.
        if(hour < 10){
            hour_text = "0" + hour;
        }else{
            hour_text = "" + hour;
        }

        String minute_text ;
        if(minute < 10){
            minute_text = "0" + minute;
        }else{
            minute_text = "" + minute;
        }
        mTvHour.setText(hour_text);
        mTvMinute.setText(minute_text);
        mTvShuijiao.setText(DateUtil.dateToTime(new Date(mSleepReport.getStartSleepTime())));
        mTvQichuang.setText(DateUtil.dateToTime(new Date(mSleepReport.getEndSleepTime())));
        mTvCount.setText("" + mSleepReport.getSnoreCount());
        mTv_zhihan_num.setText("" + mSleepReport.getSnoreStopCount());
        float db = BigDecimalUtil.floatDecimalx(mSleepReport.getDbValue(),0);
        mTv_fenbei.setText(DecimalFormatUtil.Decimal(db));
        float lux = BigDecimalUtil.floatDecimalx(mSleepReport.getLightValue(),0);
        mTv_lux.setText(DecimalFormatUtil.Decimal(lux));
        // The rating compares the raw light value with 5, not the formatted number.
        if(mSleepReport.getLightValue() < 5){
            mTv_detail.setText("适宜");
            mTv_detail.setTextColor(ContextCompat.getColor(mContext, R.color._3CCC60));
        }else{
            mTv_detail.setText("偏亮");
            mTv_detail.setTextColor(ContextCompat.getColor(mContext, R.color._FF9A27));
        }

        // Bands: under 7 h (25,200,000 ms) is rated short and over 9 h (32,400,000 ms) long.
        // Anything from 7 to 9 h inclusive, such as 8 h at 28,800,000 ms, is rated sufficient.
        if(mSleepReport.getSleepTime() < 1000 * 60 * 60 * 7){
            mTv_SleepTime.setText("不足");
            mTv_SleepTime.setTextColor(ContextCompat.getColor(mContext, R.color._FF6F6F));
            mTv_SleepTime.setBackgroundResource(R.drawable.round15_ffebebbg);

        }else if(mSleepReport.getSleepTime() > 1000 * 60 * 60 * 9){
            mTv_SleepTime.setText("过多");
            mTv_SleepTime.setTextColor(ContextCompat.getColor(mContext, R.color._FF9A27));
            mTv_SleepTime.setBackgroundResource(R.drawable.round15_fff3e6_bg);
        }else{
            mTv_SleepTime.setText("充足");
            mTv_SleepTime.setTextColor(ContextCompat.getColor(mContext, R.color._3CCC60));
            mTv_SleepTime.setBackgroundResource(R.drawable.round15_e5ffeb_bg);
        }

    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

}
