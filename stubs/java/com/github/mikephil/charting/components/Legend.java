// Stand-in for MPAndroidChart (the library is not available here): the chart's legend, only switched on or off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
