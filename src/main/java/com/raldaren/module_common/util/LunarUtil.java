package com.raldaren.module_common.util;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Chinese lunar dates: the lunar date of a solar day (through the platform's Chinese calendar),
 * the traditional festivals, the 24 solar terms (from the sun's longitude) and the Chinese
 * numerals of a lunar date.
 */
public class LunarUtil {
    private static final java.util.TimeZone CHINA = java.util.TimeZone.getTimeZone("GMT+08:00");
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /** Terms by the sun's longitude, from 0° (the spring equinox) in steps of 15°. */
    private static final String[] TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑",
            "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};

    private static ChineseCalendar lunar;

    /** Prepares the Chinese calendar, in China's time zone. */
    public static void init(Context context) {
        if (lunar == null) {
            lunar = new ChineseCalendar(TimeZone.getTimeZone("GMT+08:00"));
        }
    }

    private static ChineseCalendar calendar() {
        if (lunar == null) {
            init(null);
        }
        return lunar;
    }

    /** {lunar year, lunar month 1..12, lunar day 1..30, 1 when the month is a leap month else 0}. */
    public static synchronized int[] solarToLunar(int year, int month, int day) {
        Calendar solar = new GregorianCalendar(CHINA);
        solar.clear();
        solar.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar c = calendar();
        c.setTimeInMillis(solar.getTimeInMillis());
        int lunarYear = year - (c.get(ChineseCalendar.MONTH) >= 10 && month <= 2 ? 1 : 0);
        return new int[]{lunarYear, c.get(ChineseCalendar.MONTH) + 1, c.get(ChineseCalendar.DAY_OF_MONTH),
                c.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** The festival of a lunar date (not in a leap month), "" when there is none. */
    public static String getTraditionFestival(int lunarYear, int lunarMonth, int lunarDay) {
        if (lunarMonth == 1 && lunarDay == 1) return "春节";
        if (lunarMonth == 1 && lunarDay == 15) return "元宵节";
        if (lunarMonth == 5 && lunarDay == 5) return "端午节";
        if (lunarMonth == 7 && lunarDay == 7) return "七夕节";
        if (lunarMonth == 7 && lunarDay == 15) return "中元节";
        if (lunarMonth == 8 && lunarDay == 15) return "中秋节";
        if (lunarMonth == 9 && lunarDay == 9) return "重阳节";
        if (lunarMonth == 12 && lunarDay == 8) return "腊八节";
        if (lunarMonth == 12 && lunarDay >= 29 && isLastDayOfYear(lunarYear, lunarDay)) return "除夕";
        return "";
    }

    /** Whether the day is the last day of the twelfth month of the lunar year. */
    private static synchronized boolean isLastDayOfYear(int lunarYear, int lunarDay) {
        Calendar solar = new GregorianCalendar(CHINA);
        solar.clear();
        solar.set(lunarYear, Calendar.JULY, 1, 12, 0, 0);
        ChineseCalendar c = calendar();
        c.setTimeInMillis(solar.getTimeInMillis());
        c.set(ChineseCalendar.MONTH, 11);
        c.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        c.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return lunarDay == c.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** The solar term that falls on the day (China time), "" when none does. */
    public static String getSolarTerm(int year, int month, int day) {
        Calendar start = new GregorianCalendar(CHINA);
        start.clear();
        start.set(year, month - 1, day, 0, 0, 0);
        double from = sunLongitude(start.getTimeInMillis());
        double to = sunLongitude(start.getTimeInMillis() + 24L * 3600 * 1000);
        int termFrom = (int) Math.floor(from / 15);
        int termTo = (int) Math.floor(to / 15);
        if (termFrom == termTo) {
            return "";
        }
        return TERMS[((termTo % 24) + 24) % 24];
    }

    /** The sun's apparent ecliptic longitude in degrees [0, 360) (accurate to about 0.01°). */
    private static double sunLongitude(long millis) {
        double n = millis / 86400000.0 + 2440587.5 - 2451545.0;
        double l = 280.460 + 0.9856474 * n;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double lambda = l + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
        return ((lambda % 360) + 360) % 360;
    }

    /** A lunar month and day in Chinese numerals, e.g. (1, 1, 0) → "正月初一", (4, 23, 1) → "闰四月廿三". */
    public static String numToChinese(int month, int day, int leap) {
        StringBuilder out = new StringBuilder();
        if (leap == 1) {
            out.append("闰");
        }
        out.append(MONTHS[(month - 1) % 12]).append("月");
        if (day <= 10) {
            out.append("初").append(DIGITS[day - 1]);
        } else if (day < 20) {
            out.append("十").append(DIGITS[day - 11]);
        } else if (day == 20) {
            out.append("二十");
        } else if (day < 30) {
            out.append("廿").append(DIGITS[day - 21]);
        } else {
            out.append("三十");
        }
        return out.toString();
    }
}
