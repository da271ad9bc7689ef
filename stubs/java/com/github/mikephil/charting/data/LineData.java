// Stand-in for MPAndroidChart (the library is not available here): the line data sets of a line chart; entries can be appended.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void addEntry(Entry entry, int dataSetIndex) {
        getDataSetByIndex(dataSetIndex).addEntry(entry);
        notifyDataChanged();
    }
}
