// Stand-in for AndroidPicker DatePicker, written from the app's calls; not the library's code.
package cn.qqtheme.framework.picker;

import android.app.Activity;

/** Date-only wheels (YEAR_MONTH_DAY by default, or YEAR_MONTH / MONTH_DAY). */
public class DatePicker extends DateTimePicker {

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        setDateLabels(yearLabel, monthLabel, dayLabel);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        setDateRangeStart(startYear, startMonth, startDay);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        setDateRangeEnd(endYear, endMonth, endDay);
    }

    public void setRangeStart(int startYearOrMonth, int startMonthOrDay) {
        setDateRangeStart(startYearOrMonth, startMonthOrDay);
    }

    public void setRangeEnd(int endYearOrMonth, int endMonthOrDay) {
        setDateRangeEnd(endYearOrMonth, endMonthOrDay);
    }

    public void setSelectedItem(int year, int month, int day) {
        setDateSelection(year, month, day);
    }

    /** (month, day) in MONTH_DAY mode, (year, month) in YEAR_MONTH mode. */
    public void setSelectedItem(int yearOrMonth, int monthOrDay) {
        if (dateMode == YEAR_MONTH) {
            setDateSelection(yearOrMonth, monthOrDay, 1);
        } else {
            setDateSelection(Integer.parseInt(getSelectedYear()), yearOrMonth, monthOrDay);
        }
    }
}
