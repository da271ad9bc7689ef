// Stand-in for AndroidPicker DateTimePicker, written from the app's calls; not the library's code.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Date and time wheels. dateMode: YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY or NONE; timeMode:
 * HOUR_24, HOUR_12 or NONE. The selection is held as numbers (readable before and without the
 * views); getSelectedXxx() answer zero-padded strings ("05"), the year as 4 digits. Month and day
 * wheels follow the date range and the month length. OnWheelListener hears each wheel move.
 */
public class DateTimePicker extends WheelPicker {

    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }

    protected final int dateMode;
    protected final int timeMode;
    private String mYearLabel = "年";
    private String mMonthLabel = "月";
    private String mDayLabel = "日";
    private String mHourLabel = "时";
    private String mMinuteLabel = "分";

    private int mStartYear;
    private int mStartMonth = 1;
    private int mStartDay = 1;
    private int mEndYear;
    private int mEndMonth = 12;
    private int mEndDay = 31;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    private Wheel mYearWheel;
    private Wheel mMonthWheel;
    private Wheel mDayWheel;
    private Wheel mHourWheel;
    private Wheel mMinuteWheel;
    private OnWheelListener mOnWheelListener;

    public DateTimePicker(Activity activity, int timeMode) {
        this(activity, YEAR_MONTH_DAY, timeMode);
    }

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        java.util.Calendar now = java.util.Calendar.getInstance();
        mYear = now.get(java.util.Calendar.YEAR);
        mMonth = now.get(java.util.Calendar.MONTH) + 1;
        mDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mHour = now.get(java.util.Calendar.HOUR_OF_DAY);
        mMinute = now.get(java.util.Calendar.MINUTE);
        if (dateMode == MONTH_DAY) {
            mStartYear = mYear;
            mEndYear = mYear;
        } else {
            mStartYear = mYear - 10;
            mEndYear = mYear + 10;
        }
    }

    // ---------------------------------------------------------------- settings

    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        mYearLabel = yearLabel;
        mMonthLabel = monthLabel;
        mDayLabel = dayLabel;
        mHourLabel = hourLabel;
        mMinuteLabel = minuteLabel;
    }

    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDay = startDay;
        clampSelection();
    }

    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
        clampSelection();
    }

    /** Month-day range within the current year. */
    public void setDateRangeStart(int startMonth, int startDay) {
        mStartMonth = startMonth;
        mStartDay = startDay;
        clampSelection();
    }

    public void setDateRangeEnd(int endMonth, int endDay) {
        mEndMonth = endMonth;
        mEndDay = endDay;
        clampSelection();
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mHour = hour;
        mMinute = minute;
        clampSelection();
        refreshWheels();
    }

    /** (month, day, hour, minute); in YEAR_MONTH mode (year, month, hour, minute). */
    public void setSelectedItem(int yearOrMonth, int monthOrDay, int hour, int minute) {
        if (dateMode == YEAR_MONTH) {
            mYear = yearOrMonth;
            mMonth = monthOrDay;
        } else {
            mMonth = yearOrMonth;
            mDay = monthOrDay;
        }
        mHour = hour;
        mMinute = minute;
        clampSelection();
        refreshWheels();
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        mOnWheelListener = onWheelListener;
    }

    public String getSelectedYear() {
        return String.valueOf(mYear);
    }

    public String getSelectedMonth() {
        return pad2(mMonth);
    }

    public String getSelectedDay() {
        return pad2(mDay);
    }

    public String getSelectedHour() {
        return pad2(mHour);
    }

    public String getSelectedMinute() {
        return pad2(mMinute);
    }

    // ---------------------------------------------------------------- model

    protected void setDateLabels(String year, String month, String day) {
        mYearLabel = year;
        mMonthLabel = month;
        mDayLabel = day;
    }

    protected void setDateSelection(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        clampSelection();
        refreshWheels();
    }

    private boolean hasYear() {
        return dateMode == YEAR_MONTH_DAY || dateMode == YEAR_MONTH;
    }

    private boolean hasMonth() {
        return dateMode == YEAR_MONTH_DAY || dateMode == YEAR_MONTH || dateMode == MONTH_DAY;
    }

    private boolean hasDay() {
        return dateMode == YEAR_MONTH_DAY || dateMode == MONTH_DAY;
    }

    private boolean hasTime() {
        return timeMode == HOUR_24 || timeMode == HOUR_12;
    }

    private int firstMonth(int year) {
        return year == mStartYear ? mStartMonth : 1;
    }

    private int lastMonth(int year) {
        return year == mEndYear ? mEndMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == mStartYear && month == mStartMonth ? mStartDay : 1;
    }

    private int lastDay(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int length = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return year == mEndYear && month == mEndMonth ? Math.min(mEndDay, length) : length;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private void clampSelection() {
        if (mEndYear < mStartYear) {
            mEndYear = mStartYear;
        }
        if (hasYear()) {
            mYear = clamp(mYear, mStartYear, mEndYear);
        }
        mMonth = clamp(mMonth, firstMonth(mYear), Math.max(firstMonth(mYear), lastMonth(mYear)));
        mDay = clamp(mDay, firstDay(mYear, mMonth), Math.max(firstDay(mYear, mMonth), lastDay(mYear, mMonth)));
        mHour = clamp(mHour, 0, 23);
        mMinute = clamp(mMinute, 0, 59);
    }

    private static List<String> range(int from, int to, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad ? pad2(i) : String.valueOf(i));
        }
        return list;
    }

    // ---------------------------------------------------------------- views

    @Override
    protected void makeWheels(LinearLayout row) {
        if (hasYear()) {
            mYearWheel = addWheel(row, mYearLabel);
            mYearWheel.setListener(new Wheel.Listener() {
                @Override
                public void onSelected(int index) {
                    mYear = mStartYear + index;
                    clampSelection();
                    refreshMonthAndDay();
                    if (mOnWheelListener != null) {
                        mOnWheelListener.onYearWheeled(index, getSelectedYear());
                    }
                }
            });
        }
        if (hasMonth()) {
            mMonthWheel = addWheel(row, mMonthLabel);
            mMonthWheel.setListener(new Wheel.Listener() {
                @Override
                public void onSelected(int index) {
                    mMonth = firstMonth(mYear) + index;
                    clampSelection();
                    refreshDay();
                    if (mOnWheelListener != null) {
                        mOnWheelListener.onMonthWheeled(index, getSelectedMonth());
                    }
                }
            });
        }
        if (hasDay()) {
            mDayWheel = addWheel(row, mDayLabel);
            mDayWheel.setListener(new Wheel.Listener() {
                @Override
                public void onSelected(int index) {
                    mDay = firstDay(mYear, mMonth) + index;
                    if (mOnWheelListener != null) {
                        mOnWheelListener.onDayWheeled(index, getSelectedDay());
                    }
                }
            });
        }
        if (hasTime()) {
            mHourWheel = addWheel(row, mHourLabel);
            mHourWheel.setListener(new Wheel.Listener() {
                @Override
                public void onSelected(int index) {
                    mHour = index;
                    if (mOnWheelListener != null) {
                        mOnWheelListener.onHourWheeled(index, getSelectedHour());
                    }
                }
            });
            mMinuteWheel = addWheel(row, mMinuteLabel);
            mMinuteWheel.setListener(new Wheel.Listener() {
                @Override
                public void onSelected(int index) {
                    mMinute = index;
                    if (mOnWheelListener != null) {
                        mOnWheelListener.onMinuteWheeled(index, getSelectedMinute());
                    }
                }
            });
        }
        refreshWheels();
    }

    private void refreshWheels() {
        if (mYearWheel != null) {
            mYearWheel.setItems(range(mStartYear, mEndYear, false), mYear - mStartYear);
        }
        refreshMonthAndDay();
        if (mHourWheel != null) {
            mHourWheel.setItems(range(0, 23, true), mHour);
        }
        if (mMinuteWheel != null) {
            mMinuteWheel.setItems(range(0, 59, true), mMinute);
        }
    }

    private void refreshMonthAndDay() {
        if (mMonthWheel != null) {
            int first = firstMonth(mYear);
            mMonthWheel.setItems(range(first, Math.max(first, lastMonth(mYear)), true), mMonth - first);
        }
        refreshDay();
    }

    private void refreshDay() {
        if (mDayWheel != null) {
            int first = firstDay(mYear, mMonth);
            mDayWheel.setItems(range(first, Math.max(first, lastDay(mYear, mMonth)), true), mDay - first);
        }
    }
}
