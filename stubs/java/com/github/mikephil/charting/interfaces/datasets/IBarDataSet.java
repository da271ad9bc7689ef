// Stand-in for MPAndroidChart (the library is not available here): the type of a bar data set in a BarData list.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
