// Stand-in for MPAndroidChart (the library is not available here): one slice; its value is getY().
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}
