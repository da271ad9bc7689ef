// Stand-in for MPAndroidChart (the library is not available here): a pie chart view holding its PieData, hole and centre text; draws the slices as one strip split by value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {

    private boolean mRotationEnabled = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = 0xFF000000;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** In percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        // The hole is only stored in this stub, while the library's pie leaves a hole of this size
        // in its centre.
        mHoleRadius = percent;
    }

    /** In percent of the chart's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null && mData.getDataSetCount() > 0 && getWidth() > 0) {
            PieDataSet set = mData.getDataSetByIndex(0);
            float total = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.max(0f, set.getEntryForIndex(i).getY());
            }
            float x = 0;
            for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
                float w = getWidth() * Math.max(0f, set.getEntryForIndex(i).getY()) / total;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x, 0, x + w, getHeight() / 4f, mPaint);
                x += w;
            }
        }
        mPaint.setColor(mCenterTextColor);
        // The size is used as pixels here, while the library converts it from dp.
        mPaint.setTextSize(mCenterTextSize);
        mPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        canvas.drawText(mCenterText.toString(), getWidth() / 2f, getHeight() * 0.6f, mPaint);
        mPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
    }
}
