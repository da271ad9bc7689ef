/*
 * Fills one result card for each DimensionBean, with every text in English or Chinese as chosen by
 * isEn. Each card also holds a static MPAndroidChart bar chart. A bar as tall as the dimension's
 * total score is drawn in the bottom color, and the score bar in the main color lies over it at
 * the same x. The chart's axes run from 0 to the total score. A recycled card whose chart already
 * holds two data sets gets new values and colors; otherwise new data sets are built and attached.
 */
package com.raldaren.assessment.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.raldaren.assessment.R;
import com.raldaren.assessment.test.model.DimensionBean;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.util.DecimalFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultDetailAdapter extends MyBaseRecyclerAdapter<DimensionBean> {
    public ResultDetailAdapter(Context context, int layoutId, List<DimensionBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, DimensionBean model) {
        if (model.isEn()) {
            holder.setTextView(R.id.tv_name, model.getDimensionNameEnglish());
            holder.setTextView(R.id.tv_status, model.getStatusEnglish());
            holder.setTextView(R.id.tv_result_detail, model.getResultEnglish());
            holder.setTextView(R.id.tv_result_anal, model.getExpertReadEnglish());
            holder.setTextView(R.id.tv_jieguo, "  Result analysis");
            holder.setTextView(R.id.tv_jiedu, "  Expert interpretation");
            holder.setTextView(R.id.tv_comment, "The higher the score，" + model.getDimensionNameEnglish() + " The more severe the symptoms");
        } else {
            holder.setTextView(R.id.tv_jieguo, "结果分析");
            holder.setTextView(R.id.tv_jiedu, "专家解读");
            holder.setTextView(R.id.tv_status, model.getStatus());
            holder.setTextView(R.id.tv_name, model.getDimensionName());
            holder.setTextView(R.id.tv_comment, "得分越高，" + model.getDimensionName() + "症状越严重");
            holder.setTextView(R.id.tv_result_detail, model.getResult());
            holder.setTextView(R.id.tv_result_anal, model.getExpertRead());
        }


        // All touch, scaling and highlighting are turned off, so the chart is display only.
        BarChart mBarChart = (BarChart) holder.getView(R.id.chart_bar);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setGridBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        mBarChart.setScaleEnabled(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setHighlightPerTapEnabled(false);
        mBarChart.setTouchEnabled(false);

        XAxis mXAxis = mBarChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false);
        mXAxis.setAxisMinimum(0);
        // The single bar sits at x 0.7 within the range 0 to 1.5. The formatter returns a blank
        // string, so the x axis shows no labels.
        mXAxis.setAxisMaximum(1.5f);
        mXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return " ";
            }
        });

        YAxis right = mBarChart.getAxisRight();
        YAxis left = mBarChart.getAxisLeft();
        right.setEnabled(true);
        right.setAxisMinimum(0);
        // The right axis shows the scale. The left axis is hidden but gets the same 0 to total
        // range, because data sets plot against the left axis by default, and this keeps the bar
        // heights in step with the right-hand labels.
        right.setAxisMaximum(model.getDimensionTotalScore());
        right.setDrawGridLines(false);
        left.setEnabled(false);
        left.setDrawGridLines(false);
        left.setAxisMinimum(0);
        left.setAxisMaximum(model.getDimensionTotalScore());
        // Forcing total + 1 labels spaces them one unit apart. For example, a total of 20 gives 21
        // labels, from 0 to 20.
        right.setLabelCount(Math.round(model.getDimensionTotalScore()) + 1, true);
        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);

        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        // Both entries share x 0.7, so the bars overlap. The total bar is added first and drawn
        // first, so the score bar shows in front of it.
        entries.add(new BarEntry(0.7f, model.getScore()));
        entries2.add(new BarEntry(0.7f, model.getDimensionTotalScore()));

        // A recycled chart already holds data. Index 1 is the score set and index 0 the total set,
        // given the set2-then-set1 order below, so their values and colors are swapped.
        if ((mBarChart.getData() != null) &&
                (mBarChart.getData().getDataSetCount() > 1)) {
            BarDataSet oldSet1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
            BarDataSet oldSet2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            oldSet1.setValues(entries);
            oldSet2.setValues(entries2);
            // Color.parseColor throws IllegalArgumentException if the color string cannot be
            // parsed.
            oldSet1.setColor(Color.parseColor(model.getMainColor()));
            oldSet2.setColor(Color.parseColor(model.getBottomColor()));
            // The data is told first, so it recomputes its bounds, and then the chart, so it
            // recomputes its axes from the new values.
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1, set2;
            if (model.isEn()) {
                set1 = new BarDataSet(entries, "index");
                set2 = new BarDataSet(entries2, "sum");
            } else {
                set1 = new BarDataSet(entries, "指数");
                set2 = new BarDataSet(entries2, "总数");
            }

            // Only the score bar shows a value label: white, 15 in size, formatted by
            // DecimalFormatUtil, with two trailing spaces.
            set2.setDrawValues(false);
            set2.setColor(Color.parseColor(model.getBottomColor()));
            set1.setColor(Color.parseColor(model.getMainColor()));
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return DecimalFormatUtil.Decimal(value) + "  ";
                }
            });
            set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));
            set1.setValueTextSize(15.0f);
            set1.setDrawValues(true);
            List<IBarDataSet> list = new ArrayList<>();
            // Adding set2 before set1 puts the total at index 0 and the score at index 1; the
            // reuse branch relies on this order.
            list.add(set2);
            list.add(set1);

            BarData cdata = new BarData(list);

            mBarChart.setData(cdata);
        }
    }
}
