// Stand-in for MPAndroidChart (the library is not available here): the chart's description and where it sits.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private float mX;
    private float mY;

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }
}
