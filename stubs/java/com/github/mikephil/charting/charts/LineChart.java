// Stand-in for MPAndroidChart (the library is not available here): a line chart view holding its LineData, left/right y axes and the shown x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mScaleEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private float mVisibleXRangeMaximum = Float.NaN;
    private float mViewX = Float.NaN;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return getData();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** At most this many x units are shown at once. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
    }

    /** The shown x range starts at x. */
    public void moveViewToX(float x) {
        mViewX = x;
        invalidate();
    }

    @Override
    protected boolean isInView(Entry entry) {
        float from = Float.isNaN(mViewX) ? 0f : mViewX;
        return Float.isNaN(mVisibleXRangeMaximum)
                || (entry.getX() >= from && entry.getX() <= from + mVisibleXRangeMaximum);
    }
}
