// Stand-in for MPAndroidChart (the library is not available here): a plain view that holds a chart's data, description, legend and x axis and draws each entry as a solid column.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart then draws nothing. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** No animation here: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** No animation here: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Re-reads the data after its entries changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /** Whether the entry lies in the shown x range; all do unless a chart narrows it. */
    protected boolean isInView(Entry entry) {
        return true;
    }

    /** The value the x-axis formatter labels an entry with. */
    protected float xValueOf(Entry entry, int index) {
        return entry.getX();
    }

    /** One slot per entry index; each data set's entries are drawn over the earlier sets'. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0 || getWidth() == 0) {
            return;
        }
        int slots = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            slots = Math.max(slots, mData.getDataSetByIndex(s).getEntryCount());
        }
        float labelSpace = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * 2 : 0;
        float top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelSpace : 0;
        float height = getHeight() - labelSpace;
        float slot = (float) getWidth() / slots;
        float max = mData.getYMax() > 0 ? mData.getYMax() : 1f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!isInView(e)) continue;
                mPaint.setColor(set.getColor(i));
                float h = height * Math.max(0f, e.getY()) / max;
                canvas.drawRect(i * slot + slot / 4, top + height - h, (i + 1) * slot - slot / 4, top + height, mPaint);
            }
        }
        ValueFormatter formatter = mXAxis.getValueFormatter();
        if (labelSpace > 0 && mData.getDataSetCount() > 0) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize());
            IDataSet<? extends Entry> first = mData.getDataSetByIndex(0);
            float y = top == 0 ? getHeight() - mXAxis.getTextSize() / 2 : mXAxis.getTextSize() * 1.5f;
            for (int i = 0; i < first.getEntryCount(); i++) {
                float x = xValueOf(first.getEntryForIndex(i), i);
                String label = formatter != null ? formatter.getFormattedValue(x) : String.valueOf(x);
                canvas.drawText(label, i * slot + slot / 4, y, mPaint);
            }
        }
    }
}
