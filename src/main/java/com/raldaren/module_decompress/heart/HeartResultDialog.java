/*
 * Shows one heart-rate reading as a dialog pinned to the bottom of the screen. initView reads the
 * injected fields, so they must hold their argument values before it runs. mState picks one of
 * four activity bands (0 to 3), and that band sets the proportions of a scale bar, its limit
 * labels and the description. Comparing mHeartRate with the band's limits then picks a high,
 * normal or low colour scheme and alert text. Last, initView copies the "values" list from the
 * arguments into the shared values field, and initLinChart draws that list as a spiky line chart.
 */
package com.raldaren.module_decompress.heart;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.yhxlapp.R;

import java.util.ArrayList;

/**
 * Registers the dialog under this ARouter path, so callers can build it by route and pass
 * mHeartRate, mMinRate, mMaxRate, mState and "values" as arguments.
 */
@Route(path = "/decompress/dialog/heart/result")
public class HeartResultDialog extends BaseDialogFragment {

    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.img_point)
    ImageView mImgPoint;
    @BindView(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    /**
     * mView01 to mView03 are the three segments of the scale bar; initView gives them weights in
     * the slow/normal/fast proportions of the chosen band.
     */
    @BindView(R.id.view_01)
    View mView01;
    @BindView(R.id.view_02)
    View mView02;
    @BindView(R.id.view_03)
    View mView03;
    /**
     * Its layout weight is set to the raw heart rate, so a rate of 0 gives this view no share of
     * the space.
     */
    @BindView(R.id.view_weight_point)
    View mViewWeightPoint;

    /**
     * Shows the band's upper limit as text, matching the weight given to mViewWeightGao.
     */
    @BindView(R.id.tv_weight_num_gao)
    TextView mTvWeightNumGao;
    @BindView(R.id.view_weight_gao)
    View mViewWeightGao;

    /**
     * Shows the band's lower limit as text, matching the weight given to mViewWeightDi.
     */
    @BindView(R.id.tv_weight_num_di)
    TextView mTvWeightNumDi;
    @BindView(R.id.view_weight_di)
    View mViewWeightDi;

    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.con_main)
    ConstraintLayout mConMain;
    @BindView(R.id.tv_di_num)
    TextView mTvMinNum;
    @BindView(R.id.tv_gao_num)
    TextView mTvMaxNum;

    /**
     * mTvSlow, mTvNor and mTvFast get the same weights as mView01 to mView03, so each label lines
     * up with its segment.
     */
    @BindView(R.id.tv_slow)
    TextView mTvSlow;
    @BindView(R.id.tv_nor)
    TextView mTvNor;
    @BindView(R.id.tv_fast)
    TextView mTvFast;

    @BindView(R.id.lin_alert)
    LinearLayout mLinAlert;
    @BindView(R.id.img_alert)
    ImageView mImgAlert;
    @BindView(R.id.tv_alert)
    TextView mTvAlert;

    @BindView(R.id.line_chart)
    LineChart mLinChart;

    /**
     * Heart-rate samples for the chart; initView fills it from the "values" argument and
     * initLinChart reads it, so it must be filled before the chart is built.
     */
    ArrayList<Integer> values = new ArrayList<>();


    /**
     * Classified against the band limits, shown as text and also used as a layout weight.
     */
    @Autowired
    int mHeartRate;

    @Autowired
    int mMinRate;

    @Autowired
    int mMaxRate;


    /**
     * 0 = 常规, 1 = 静息, 2 = 步行, 3 = 运动; any other value sets none of the band views, but the numbers
     * and the chart are still filled.
     */
    @Autowired
    int mState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        // getDialog() is only non-null once the fragment has built its dialog; the window check
        // guards the case where it has none yet.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            // Full screen width with content height and BOTTOM gravity make this a bottom sheet
            // that uses the dialog_bottom_in animation.
            window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // Each case writes the same set of views with its own limits, so a new state must set
        // every one of them or it keeps the layout defaults.
        switch (mState) {
            case 0:
                // Weights 60/40/100 add up to 200, so the segments cover 0 to 60, 60 to 100 and
                // 100 to 200, which is 30%, 20% and 50% of a 0 to 200 scale.
                mTvState.setText("常规状态");
                ((LinearLayout.LayoutParams) mView01.getLayoutParams()).weight = 60;
                ((LinearLayout.LayoutParams) mView02.getLayoutParams()).weight = 40;
                ((LinearLayout.LayoutParams) mView03.getLayoutParams()).weight = 100;
                ((LinearLayout.LayoutParams) mTvSlow.getLayoutParams()).weight = 60;
                ((LinearLayout.LayoutParams) mTvNor.getLayoutParams()).weight = 40;
                ((LinearLayout.LayoutParams) mTvFast.getLayoutParams()).weight = 100;

                ((LinearLayout.LayoutParams) mViewWeightPoint.getLayoutParams()).weight = mHeartRate;
                ((LinearLayout.LayoutParams) mViewWeightGao.getLayoutParams()).weight = 100;
                ((LinearLayout.LayoutParams) mViewWeightDi.getLayoutParams()).weight = 60;
                // These texts must stay in step with the Di/Gao weights just set (60 and 100).
                mTvWeightNumDi.setText("60");
                mTvWeightNumGao.setText("100");


                // Above 100 is high; 61 to 100 is normal; 60 or less is low. A rate of exactly 100
                // counts as normal, and exactly 60 falls to the low branch.
                if (mHeartRate > 100) {
                    mTvAlert.setText("你的常规状态心率为" + mHeartRate + "次/分,高于正常范围");
                    // setColorFilter tints the alert icon and the scale point with the scheme
                    // colour, leaving their drawables unchanged.
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fdeeef));

                    // The background gradient of the main container also follows the chosen
                    // scheme, so all three branches must set it.
                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_f08686_gradient_top_to_bottom));
                } else if (mHeartRate > 60) {
                    mTvAlert.setText("你的常规状态心率为" + mHeartRate + "次/分,属于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._79C0FF));
                    // In this state the normal point uses _0086FF, the colour of the state text,
                    // while the other three states use _79C0FF.
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._0086FF));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._79C0FF));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_e2f4ff));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_blue_gradient_top_to_bottom));
                } else {
                    mTvAlert.setText("你的常规状态心率为" + mHeartRate + "次/分,低于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fff3e6));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_ff9b2b_gradient_top_to_bottom));
                }

                // The description is the same whichever branch was taken.
                mTvDes.setText("常规状态正常人的心率为60~100次/分");
                break;
            case 1:
                // Weights 45/45/110 add up to 200, giving segments for 0 to 45, 45 to 90 and 90 to
                // 200.
                mTvState.setText("静息状态");
                ((LinearLayout.LayoutParams) mView01.getLayoutParams()).weight = 45;
                ((LinearLayout.LayoutParams) mView02.getLayoutParams()).weight = 45;
                ((LinearLayout.LayoutParams) mView03.getLayoutParams()).weight = 110;
                ((LinearLayout.LayoutParams) mTvSlow.getLayoutParams()).weight = 45;
                ((LinearLayout.LayoutParams) mTvNor.getLayoutParams()).weight = 45;
                ((LinearLayout.LayoutParams) mTvFast.getLayoutParams()).weight = 110;

                ((LinearLayout.LayoutParams) mViewWeightPoint.getLayoutParams()).weight = mHeartRate;
                ((LinearLayout.LayoutParams) mViewWeightGao.getLayoutParams()).weight = 90;
                ((LinearLayout.LayoutParams) mViewWeightDi.getLayoutParams()).weight = 45;
                mTvWeightNumDi.setText("45");
                mTvWeightNumGao.setText("90");

                // Above 90 is high, 46 to 90 is normal, and 45 or less is low. For example, 90 is
                // normal and 45 is low.
                if (mHeartRate > 90) {
                    mTvAlert.setText("你的静息状态心率为" + mHeartRate + "次/分,高于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fdeeef));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_f08686_gradient_top_to_bottom));
                } else if (mHeartRate > 45) {
                    mTvAlert.setText("你的静息状态心率为" + mHeartRate + "次/分,属于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._79C0FF));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._79C0FF));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._79C0FF));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_e2f4ff));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_blue_gradient_top_to_bottom));
                } else {
                    mTvAlert.setText("你的静息状态心率为" + mHeartRate + "次/分,低于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fff3e6));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_ff9b2b_gradient_top_to_bottom));
                }

                mTvDes.setText("静息状态正常人的心率为45~90次/分");
                break;
            case 2:
                // Weights 60/60/80 add up to 200, giving segments for 0 to 60, 60 to 120 and 120
                // to 200.
                mTvState.setText("步行状态");
                ((LinearLayout.LayoutParams) mView01.getLayoutParams()).weight = 60;
                ((LinearLayout.LayoutParams) mView02.getLayoutParams()).weight = 60;
                ((LinearLayout.LayoutParams) mView03.getLayoutParams()).weight = 80;
                ((LinearLayout.LayoutParams) mTvSlow.getLayoutParams()).weight = 60;
                ((LinearLayout.LayoutParams) mTvNor.getLayoutParams()).weight = 60;
                ((LinearLayout.LayoutParams) mTvFast.getLayoutParams()).weight = 80;

                ((LinearLayout.LayoutParams) mViewWeightPoint.getLayoutParams()).weight = mHeartRate;
                ((LinearLayout.LayoutParams) mViewWeightGao.getLayoutParams()).weight = 120;
                ((LinearLayout.LayoutParams) mViewWeightDi.getLayoutParams()).weight = 60;
                mTvWeightNumDi.setText("60");
                mTvWeightNumGao.setText("120");

                // Above 120 is high, 61 to 120 is normal, and 60 or less is low.
                if (mHeartRate > 120) {
                    mTvAlert.setText("你的步行状态心率为" + mHeartRate + "次/分,高于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fdeeef));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_f08686_gradient_top_to_bottom));
                } else if (mHeartRate > 60) {
                    mTvAlert.setText("你的步行状态心率为" + mHeartRate + "次/分,属于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._79C0FF));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._79C0FF));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._79C0FF));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_e2f4ff));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_blue_gradient_top_to_bottom));
                } else {
                    mTvAlert.setText("你的步行状态心率为" + mHeartRate + "次/分,低于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fff3e6));

                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_ff9b2b_gradient_top_to_bottom));
                }

                mTvDes.setText("步行状态正常人的心率为60~120次/分");
                break;
            case 3:
                // Weights 90/70/40 add up to 200, giving segments for 0 to 90, 90 to 160 and 160
                // to 200.
                mTvState.setText("运动状态");
                ((LinearLayout.LayoutParams) mView01.getLayoutParams()).weight = 90;
                ((LinearLayout.LayoutParams) mView02.getLayoutParams()).weight = 70;
                ((LinearLayout.LayoutParams) mView03.getLayoutParams()).weight = 40;
                ((LinearLayout.LayoutParams) mTvSlow.getLayoutParams()).weight = 90;
                ((LinearLayout.LayoutParams) mTvNor.getLayoutParams()).weight = 70;
                ((LinearLayout.LayoutParams) mTvFast.getLayoutParams()).weight = 40;

                ((LinearLayout.LayoutParams) mViewWeightPoint.getLayoutParams()).weight = mHeartRate;
                ((LinearLayout.LayoutParams) mViewWeightGao.getLayoutParams()).weight = 160;
                ((LinearLayout.LayoutParams) mViewWeightDi.getLayoutParams()).weight = 90;

                mTvWeightNumDi.setText("90");
                mTvWeightNumGao.setText("160");

                // Above 160 is high, 91 to 160 is normal, and 90 or less is low. For example, a
                // rate of 150 takes the normal branch.
                if (mHeartRate > 160) {
                    mTvAlert.setText("你的运动状态心率为" + mHeartRate + "次/分,高于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._F08686));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._F08686));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fdeeef));
                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_f08686_gradient_top_to_bottom));
                } else if (mHeartRate > 90) {
                    mTvAlert.setText("你的运动状态心率为" + mHeartRate + "次/分,属于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._79C0FF));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._79C0FF));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._79C0FF));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_e2f4ff));
                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_blue_gradient_top_to_bottom));
                } else {
                    mTvAlert.setText("你的运动状态心率为" + mHeartRate + "次/分,低于正常范围");
                    mImgAlert.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));
                    mImgPoint.setColorFilter(ContextCompat.getColor(mContext,R.color._FF9B2B));

                    mTvAlert.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvState.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvUnit.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mTvHeartRate.setTextColor(ContextCompat.getColor(mContext, R.color._FF9B2B));
                    mLinAlert.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_5_fff3e6));
                    mConMain.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_half_ff9b2b_gradient_top_to_bottom));
                }

                mTvDes.setText("运动状态正常人的心率为90~160次/分");
                break;
            // Unknown states leave the text, colours and weights as the layout defines them.
            default:
                break;
        }


        // Appending "" turns the int into a String; passing a bare int to setText would make it
        // look up a string resource with that id.
        mTvHeartRate.setText(mHeartRate + "");
        mTvMinNum.setText(mMinRate + "");
        mTvMaxNum.setText(mMaxRate + "");

        // A missing "values" key makes getIntegerArrayList return null, and addAll throws a
        // NullPointerException on null, so callers must pass the list.
        if (getArguments() != null) {
            values.addAll(getArguments().getIntegerArrayList("values"));
        }

        // Runs after values is filled, because the chart entries are built from it.
        initLinChart();
    }


    /**
     * Sets up the chart's behaviour and axes, then turns values into one line data set with a zero
     * point around each sample, and hands it to the chart.
     */
    private void initLinChart() {

        //设置是否可以颜色高亮
        mLinChart.setHighlightPerDragEnabled(false);
        mLinChart.setHighlightPerDragEnabled(false);
        // With scaling off, the user cannot zoom the chart with gestures.
        mLinChart.setScaleEnabled(false);

        //X轴相关设置

        XAxis xAxis = mLinChart.getXAxis();
        //将X轴设置到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴绘制的个数
        xAxis.setLabelCount(10);
        //设置是否绘制X轴
        xAxis.setDrawAxisLine(false);
        //设置是否绘制横格网
        xAxis.setDrawGridLines(false);
        // Every X label formats to "", so no X labels are drawn even though a label count of 10 is
        // set.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        //右侧Y轴设置
        YAxis rightAxis = mLinChart.getAxisRight();
        rightAxis.removeAllLimitLines(); //清除所有限制线
        //设置是否绘制Y轴
        rightAxis.setDrawAxisLine(false);
        //设置是否绘制纵格网
        rightAxis.setDrawGridLines(false);
        // The axis tops out at 200, the same total as the scale-bar weights in initView.
        rightAxis.setAxisMaximum(200);

        // Y轴设置  (不显示左侧Y轴)
        YAxis leftAxis = mLinChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        //设置是否绘制Y轴
        leftAxis.setDrawAxisLine(false);
        //设置是否绘制纵格网
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMaximum(200);

        // Both Y axes are hidden here; the limit lines and maximums set above are kept on them.
        mLinChart.getAxisRight().setEnabled(false);
        mLinChart.getAxisLeft().setEnabled(false);

        // 每个心率值前插入一个 0 点，形成波形
        ArrayList<Entry> entries = new ArrayList<>();
        // i is the running X position; each sample uses two positions. For example, values [72,
        // 80] give (0,0), (1,72), (2,0), (3,80), (4,0).
        int i = 0;
        for (Integer value : values) {
            // BarEntry is a subclass of Entry, so it fits in the Entry list that LineDataSet
            // takes.
            entries.add(new BarEntry(i, 0));
            i++;
            entries.add(new BarEntry(i, value));
            i++;
        }
        // A closing zero point brings the line back to 0, so n samples make 2n+1 entries; an empty
        // list leaves just (0,0).
        entries.add(new BarEntry(i, 0));

        //设置折线显示样式
        LineDataSet set1 = new LineDataSet(entries, "");
        //设置折线模式
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //设置折线的颜色
        set1.setColor(ContextCompat.getColor(mContext, R.color._A7D5FF));
        //设置折线的宽度
        set1.setLineWidth(2f);

        // With circles, fill and value labels all off, only the line itself is drawn.
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        //隐藏底部折线示例
        mLinChart.getLegend().setEnabled(false);

        // The chart holds this one data set; with both the legend and the description off, only
        // the line is shown.
        LineData data = new LineData(set1);
        mLinChart.getDescription().setEnabled(false);
        mLinChart.setData(data);
        // Animates the line drawing along X over 100 milliseconds after the data is set.
        mLinChart.animateX(100);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_heart_result;
    }

    /**
     * The close icon dismisses the dialog.
     */
    @OnClick(R.id.img_close)
    public void onClose() {
        dismiss();
    }


}
