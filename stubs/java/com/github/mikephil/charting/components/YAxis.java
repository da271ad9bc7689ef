// Stand-in for MPAndroidChart (the library is not available here): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
