// Stand-in for MPAndroidChart (the library is not available here): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }
}
