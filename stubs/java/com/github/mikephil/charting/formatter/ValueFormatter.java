// Stand-in for MPAndroidChart (the library is not available here): turns a value (or an axis position) into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
