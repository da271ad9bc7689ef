/*
 * Shows the test score as a ring chart, with the score as a percentage in the centre and the
 * server's result text below. The dialog is anchored to the bottom and can be closed only with its
 * close button. Scores above 20 use one colour pair and lower scores another, for both the alert
 * icon and the chart. Dismissing the dialog notifies the registered Impl before closing, which the
 * activity uses to restart the test.
 */
package com.raldaren.module_decompress.eyecolor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/decompress/dialog/eyes/color/result")
public class EyeColorResultDialog extends BaseDialogFragment {
    @BindView(R2.id.chart_pie)
    PieChart mChartPie;
    @BindView(R2.id.tv_des)
    TextView mTvDes;
    @BindView(R2.id.img_alert)
    ImageView mImgAlert;
    /**
     * Injected from the arguments bundle; the chart treats it as a percentage from 0 to 100.
     */
    @Autowired
    int score;
    @Autowired
    String result;

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Back presses and outside taps cannot close the dialog, so the close button, which also
        // triggers the reset callback, is the only way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        setTvDes();
        setPieChart();
    }

    public void setTvDes() {
        // The threshold is strict: a score of 20 gets the second colour set and 21 gets the first.
        if (score > 20) {
            setImageColor(mImgAlert, R.color._FF6F6F);
        } else {
            setImageColor(mImgAlert, R.color._00A9FF);
        }
        mTvDes.setText(result);

    }

    private void setPieChart() {
        int color1, color2;
        if (score > 20) {
            color1 = ContextCompat.getColor(mContext, R.color._FF6F6F);
            color2 = ContextCompat.getColor(mContext, R.color._FFDFDF);
        } else {
            color1 = ContextCompat.getColor(mContext, R.color._00A9FF);
            color2 = ContextCompat.getColor(mContext, R.color._EEF9FF);
        }
        //饼状图数据
        List<PieEntry> list = new ArrayList<>();
        // The two slices sum to 100: a score of 30 gives slices of 30 and 70, with the first drawn
        // in color1.
        list.add(new PieEntry(score));
        list.add(new PieEntry(100 - score));


        PieDataSet dataSet = new PieDataSet(list, "得分");
        List<Integer> color = new ArrayList<>();
        color.add(color1);
        color.add(color2);
        dataSet.setColors(color);

        PieData data = new PieData(dataSet);

        //数值不显示
        data.setDrawValues(false);
        //描述不显示
        Description desc = new Description();
        desc.setEnabled(false);
        mChartPie.setDescription(desc);
        //图例不显示
        Legend legend = mChartPie.getLegend();
        legend.setEnabled(false);

        mChartPie.setHighlightPerTapEnabled(false);//点击无反应
        mChartPie.setRotationEnabled(false);//禁止滑动
        // A hole radius of 70 percent turns the pie into a ring, leaving room for the centre text.
        mChartPie.setTransparentCircleRadius(70);
        mChartPie.setHoleRadius(70);
        //中间文字
        mChartPie.setCenterText(score + "%");
        mChartPie.setCenterTextSize(32);
        mChartPie.setCenterTextColor(color1);

        mChartPie.setData(data);
        //动画
        mChartPie.animateXY(1500, 1500);
        mChartPie.invalidate(); //刷新图表
    }

    @OnClick(R2.id.img_close)
    public void close() {
        dismiss();
    }

    /**
     * Overridden so that every dismiss path, including close, fires the callback before the
     * fragment closes; impl may be null when setImpl was never called.
     */
    @Override
    public void dismiss() {
        if (impl != null)
            impl.dialogDismiss();
        super.dismiss();
    }


    /**
     * Callback fired on dismiss; the activity passes resetDate.
     */
    interface Impl {
        void dialogDismiss();
    }

    Impl impl;

    public void setImpl(Impl impl) {
        this.impl = impl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_color_eye_result;
    }
}
