// Stand-in for MPAndroidChart (the library is not available here): a radar chart view holding its RadarData and y axis; its x labels are by entry index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends Chart<RadarData> {

    private final YAxis mYAxis = new YAxis();
    private boolean mRotationEnabled = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Radar points are placed by their index around the web, so the labels go by index. */
    @Override
    protected float xValueOf(Entry entry, int index) {
        return index;
    }
}
