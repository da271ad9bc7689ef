// Stand-in for MPAndroidChart (the library is not available here): one radar point; its value is getY().
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
