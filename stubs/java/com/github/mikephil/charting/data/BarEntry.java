// Stand-in for MPAndroidChart (the library is not available here): one bar, its x and its height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
