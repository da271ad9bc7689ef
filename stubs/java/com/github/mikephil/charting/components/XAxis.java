// Stand-in for MPAndroidChart (the library is not available here): the x axis and the side its labels are on.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
