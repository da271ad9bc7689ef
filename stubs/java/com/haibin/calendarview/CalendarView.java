// Stand-in for haibin CalendarView CalendarView, written from the app's calls; not the library's code.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A week-day header over a MonthViewPager with one page per month (years 1971..2100). Pages are
 * drawn by the MonthView subclass named in the month_view XML attribute (DefaultMonthView when
 * none). It holds the selected day and the scheme marks, reports day taps through
 * OnCalendarSelectListener (isClick = true; programmatic selection reports false) and page
 * changes through OnMonthChangeListener.
 * XML attributes read (declared in stubs/res): month_view, week_view (accepted, the week mode is
 * not rebuilt), calendar_height, current_month_text_color, other_month_text_color,
 * selected_text_color, scheme_text_color, current_day_text_color, selected_theme_color,
 * scheme_theme_color, week_text_color, week_background.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * The range is fixed here; the library reads it from its min_year and max_year attributes.
     */
    static final int MIN_YEAR = 1971;
    static final int MAX_YEAR = 2100;

    int mCurrentMonthTextColor = 0xFF333333;
    int mOtherMonthTextColor = 0xFFE1E1E1;
    int mSelectedTextColor = 0xFF111111;
    int mSchemeTextColor = 0xFF333333;
    int mCurrentDayTextColor = 0xFF00A9FF;
    int mSelectedThemeColor = 0x50CFCFCF;
    int mSchemeThemeColor = 0xFF00A9FF;
    int mCalendarItemHeight;

    private final MonthViewPager mMonthViewPager;
    private final Map<String, Calendar> mSchemeDates = new HashMap<>();
    private final Calendar mToday;
    private Calendar mSelected;
    private Class<?> mMonthViewClass = DefaultMonthView.class;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private final List<BaseView> mLivePages = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCalendarItemHeight = dp(56);
        int weekTextColor = 0xFF333333;
        int weekBackground = 0x00000000;
        if (attrs != null) {
            String monthView = readString(context, attrs, "month_view");
            if (monthView != null) {
                try {
                    Class<?> cls = Class.forName(monthView);
                    if (MonthView.class.isAssignableFrom(cls)) {
                        mMonthViewClass = cls;
                    }
                } catch (ClassNotFoundException ignored) {
                    // keep the default month view
                }
            }
            mCalendarItemHeight = readDimension(context, attrs, "calendar_height", mCalendarItemHeight);
            mCurrentMonthTextColor = readColor(context, attrs, "current_month_text_color", mCurrentMonthTextColor);
            mOtherMonthTextColor = readColor(context, attrs, "other_month_text_color", mOtherMonthTextColor);
            mSelectedTextColor = readColor(context, attrs, "selected_text_color", mSelectedTextColor);
            mSchemeTextColor = readColor(context, attrs, "scheme_text_color", mSchemeTextColor);
            mCurrentDayTextColor = readColor(context, attrs, "current_day_text_color", mCurrentDayTextColor);
            mSelectedThemeColor = readColor(context, attrs, "selected_theme_color", mSelectedThemeColor);
            mSchemeThemeColor = readColor(context, attrs, "scheme_theme_color", mSchemeThemeColor);
            weekTextColor = readColor(context, attrs, "week_text_color", weekTextColor);
            weekBackground = readColor(context, attrs, "week_background", weekBackground);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = new Calendar();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mToday.setCurrentMonth(true);
        mSelected = copy(mToday);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(LinearLayout.HORIZONTAL);
        weekBar.setBackgroundColor(weekBackground);
        // The labels are fixed Chinese day names with Sunday first; the library's week bar takes
        // its labels from resources and its first day from the week_start attribute.
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(weekTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, dp(40), 1f));
        }
        column.addView(weekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mMonthViewPager = new MonthViewPager(context);
        mMonthViewPager.setId(View.generateViewId());
        mMonthViewPager.setAdapter(new MonthAdapter());
        mMonthViewPager.setCurrentItem(indexOf(mToday.getYear(), mToday.getMonth()), false);
        mMonthViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(yearOf(position), monthOf(position));
                }
            }
        });
        column.addView(mMonthViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // ================================================================ attrs

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static String readString(Context context, AttributeSet attrs, String name) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return null;
        }
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    private static int readColor(Context context, AttributeSet attrs, String name, int def) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return def;
        }
        int value = a.getColor(0, def);
        a.recycle();
        return value;
    }

    private static int readDimension(Context context, AttributeSet attrs, String name, int def) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return def;
        }
        int value = a.getDimensionPixelSize(0, def);
        a.recycle();
        return value;
    }

    // ================================================================ public API

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Marks: keys are Calendar.toString() ("yyyyMMdd"), values carry the scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // The keys of the given map are ignored, and entries are rebuilt under each value's
        // toString() in this view's own map; the library uses the given map and looks days up by
        // its own keys, so keys that differ from toString() are not found there.
        mSchemeDates.clear();
        if (schemeDates != null) {
            for (Calendar c : schemeDates.values()) {
                if (c != null) {
                    mSchemeDates.put(c.toString(), c);
                }
            }
        }
        refreshPages();
    }

    public void clearSchemeDate() {
        mSchemeDates.clear();
        refreshPages();
    }

    /** The selected day, or today when the selection was cleared. */
    public Calendar getSelectedCalendar() {
        return mSelected != null ? mSelected : copy(mToday);
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    /** The month shown: year. */
    public int getShowingYear() {
        return yearOf(mMonthViewPager.getCurrentItem());
    }

    /** The month shown: month 1..12. */
    public int getShowingMonth() {
        return monthOf(mMonthViewPager.getCurrentItem());
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthViewPager;
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent(boolean smoothScroll) {
        select(copy(mToday), false, smoothScroll);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        select(c, false, smoothScroll);
    }

    public void scrollToNext() {
        mMonthViewPager.setCurrentItem(mMonthViewPager.getCurrentItem() + 1, true);
    }

    public void scrollToPre() {
        mMonthViewPager.setCurrentItem(mMonthViewPager.getCurrentItem() - 1, true);
    }

    /** Removes the selection mark (getSelectedCalendar then answers today). */
    public void clearSingleSelect() {
        mSelected = null;
        refreshPages();
    }

    // ================================================================ internals

    Calendar getSelectedForDrawing() {
        return mSelected;
    }

    Calendar getSchemeFor(Calendar day) {
        return mSchemeDates.get(day.toString());
    }

    void onDayClicked(Calendar day) {
        select(copy(day), true, true);
    }

    private void select(Calendar day, boolean isClick, boolean smooth) {
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR || day.getMonth() < 1 || day.getMonth() > 12) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        day.setCurrentDay(day.equals(mToday));
        day.setCurrentMonth(true);
        Calendar scheme = mSchemeDates.get(day.toString());
        day.setScheme(scheme == null ? null : scheme.getScheme());
        mSelected = day;
        int index = indexOf(day.getYear(), day.getMonth());
        if (mMonthViewPager.getCurrentItem() != index) {
            mMonthViewPager.setCurrentItem(index, smooth);
        }
        refreshPages();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, isClick);
        }
    }

    private static Calendar copy(Calendar c) {
        Calendar r = new Calendar();
        r.setYear(c.getYear());
        r.setMonth(c.getMonth());
        r.setDay(c.getDay());
        r.setScheme(c.getScheme());
        r.setSchemeColor(c.getSchemeColor());
        r.setCurrentDay(c.isCurrentDay());
        r.setCurrentMonth(c.isCurrentMonth());
        return r;
    }

    private void refreshPages() {
        for (BaseView page : mLivePages) {
            page.invalidate();
        }
    }

    static int indexOf(int year, int month) {
        return (year - MIN_YEAR) * 12 + (month - 1);
    }

    static int yearOf(int index) {
        return MIN_YEAR + index / 12;
    }

    static int monthOf(int index) {
        return index % 12 + 1;
    }

    /** 42 days (6 weeks, Sunday first) covering the month. */
    private List<Calendar> daysOfMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        c.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.equals(mToday));
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private BaseView createMonthView() {
        try {
            Constructor<?> constructor = mMonthViewClass.getConstructor(Context.class);
            return (BaseView) constructor.newInstance(getContext());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new DefaultMonthView(getContext());
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseView page = createMonthView();
            page.setup(CalendarView.this);
            page.setItems(daysOfMonth(yearOf(position), monthOf(position)));
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mLivePages.add(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mLivePages.remove(object);
        }
    }
}
