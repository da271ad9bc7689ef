/*
 * Formats and parses dates for display, API fields and chart axes, always with Locale.CHINA and
 * the default time zone. Parsing never throws: a blank or unparsable string gives the current
 * time. differentDays compares dates cut to midnight and drives the today/tomorrow/yesterday
 * labels in getDataStr. dateToFloatTime and FloatTimeToStr are a pair: the first maps a time to a
 * continuous hour count for charts, the second maps that count back to HH:mm.
 */
package com.raldaren.module_common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式化与解析。每个格式化方法与对应的解析方法使用同一格式：
 * dateToSring ↔ string2Date (yyyyMMdd)，dateToSring3 ↔ string2Date1 (yyyy-MM-dd)，
 * dateToSring4 ↔ string2Date4 (yyyy-MM-dd HH:mm)。
 */
public class DateUtil {

    /** 纯数字的日期，可转成 int 比较先后 */
    private static final String FORMAT_DAY_KEY = "yyyyMMdd";
    private static final String FORMAT_SLASH = "yyyy/MM/dd";
    private static final String FORMAT_CHINESE = "yyyy年MM月dd日";
    /** 接口里的日期 */
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    /** 接口里的时间（提醒时间、开始/结束时间） */
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_FILE = "yyyyMMddHHmmss";
    private static final String FORMAT_TIME = "HH:mm";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. That field runs from Sunday=1 to Saturday=7, so
     * index 0 is 星期日.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The long literal comes first, so the whole product is computed in long.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long HOUR_MS = 60L * 60 * 1000;

    private DateUtil() {
    }

    /**
     * A new SimpleDateFormat is made on each call because the class is not thread-safe, so no
     * instance is shared between threads.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析失败（含空字符串）时返回当前时间，调用方都会直接取年月日或 getTime()
     */
    private static Date parse(String text, String pattern) {
        // A parse failure is printed and then falls through to new Date(), so callers cannot tell
        // a bad string from the current moment.
        if (!TextUtils.isEmpty(text)) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * yyyyMMdd，如 20200305
     */
    public static String dateToSring(Date date) {
        return format(date, FORMAT_DAY_KEY);
    }

    /**
     * yyyy/MM/dd
     */
    public static String dateToSring1(Date date) {
        return format(date, FORMAT_SLASH);
    }

    /**
     * yyyy年MM月dd日
     */
    public static String dateToSring2(Date date) {
        return format(date, FORMAT_CHINESE);
    }

    /**
     * yyyy-MM-dd
     */
    public static String dateToSring3(Date date) {
        return format(date, FORMAT_DATE);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String dateToSring4(Date date) {
        return format(date, FORMAT_DATE_TIME);
    }

    /**
     * yyyyMMddHHmmss，用于文件名
     */
    public static String dateToSring5(Date date) {
        return format(date, FORMAT_FILE);
    }

    /**
     * 解析 yyyyMMdd
     */
    public static Date string2Date(String text) {
        return parse(text, FORMAT_DAY_KEY);
    }

    /**
     * 解析 yyyy-MM-dd（月、日可以不补零）
     */
    public static Date string2Date1(String text) {
        return parse(text, FORMAT_DATE);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm（后面多出的 :ss 会被忽略）
     */
    public static Date string2Date4(String text) {
        return parse(text, FORMAT_DATE_TIME);
    }

    /**
     * HH:mm
     */
    public static String dateToTime(Date date) {
        return format(date, FORMAT_TIME);
    }

    /**
     * 提醒时间的显示：今天/明天/昨天 HH:mm，今年内 MM月dd日 HH:mm，其他 yyyy年MM月dd日 HH:mm
     */
    public static String getDataStr(Date date) {
        Date now = new Date();
        // Positive when date is after today. Example: today is 10 Mar and date is 11 Mar 08:00, so
        // days is 1 and the result is 明天 08:00.
        int days = differentDays(now, date);
        String time = dateToTime(date);
        if (days == 0) {
            return "今天 " + time;
        } else if (days == 1) {
            return "明天 " + time;
        } else if (days == -1) {
            return "昨天 " + time;
        } else if (TextUtils.equals(getYear(now), getYear(date))) {
            return format(date, "MM月dd日 ") + time;
        }
        return format(date, "yyyy年MM月dd日 ") + time;
    }

    /**
     * 星期几，如 "星期一"
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 上午 / 下午
     */
    public static String getDayPath(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getDayPath(calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * @param hour 0-23 的小时，如选择器里的 "09"
     */
    public static String getDayPath(String hour) {
        try {
            // parseInt reads zero-padded values such as 09 as 9. Null or non-numeric input returns
            // an empty string instead of throwing.
            return getDayPath(Integer.parseInt(hour.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    private static String getDayPath(int hour) {
        // Hour 12 or later counts as afternoon, so 12:00 shows 下午.
        return hour < 12 ? "上午" : "下午";
    }

    /**
     * 四位年份，如 "2020"
     */
    public static String getYear(Date date) {
        return format(date, "yyyy");
    }

    /**
     * 两位月份 01-12
     */
    public static String getMonth(Date date) {
        return format(date, "MM");
    }

    /**
     * 两位日 01-31
     */
    public static String getDay(Date date) {
        return format(date, "dd");
    }

    /**
     * 今天是几号（两位）
     */
    public static String getDay() {
        return getDay(new Date());
    }

    /**
     * 两位小时 00-23
     */
    public static String getHour(Date date) {
        return format(date, "HH");
    }

    /**
     * 两位分钟 00-59
     */
    public static String getMinutes(Date date) {
        return format(date, "mm");
    }

    /**
     * 英文的月份与年份，如 "Mar 2020"
     */
    public static String getEnMY() {
        // The English locale makes the month abbreviation English whatever the device language.
        return new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * MM月dd日
     */
    public static String getMouth_Date(Date date) {
        return format(date, "MM月dd日");
    }

    /**
     * yyyy-MM（年与月）
     */
    public static String getDateToYearHour(Date date) {
        return format(date, "yyyy-MM");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份 1-12
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH is zero-based (January is 0), hence the + 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 指定时间的 Calendar
     */
    public static Calendar getCurrent(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * date 加上 day 天（可为负）
     */
    public static Date getMathDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add carries over month and year ends. For example, 31 Jan plus 1 gives 1 Feb.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * time 加上 minute 分钟
     */
    public static long addMinute(long time, int minute) {
        // 60L makes the product long, so a large minute count does not overflow int.
        return time + minute * 60L * 1000;
    }

    /**
     * 从 date1 到 date2 相差的自然日数（date2 在后为正），只比较日期不比较时间
     */
    public static int differentDays(Date date1, Date date2) {
        // Both ends are cut to local midnight, so 23:59 today to 00:01 tomorrow counts as 1 day.
        long start = startOfDay(date1).getTimeInMillis();
        long end = startOfDay(date2).getTimeInMillis();
        // rounding absorbs the hour lost or gained on daylight saving days
        return (int) Math.round((end - start) / (double) DAY_MS);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 周一到周五为工作日
     */
    public static boolean isWorkDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        return week != Calendar.SATURDAY && week != Calendar.SUNDAY;
    }

    /**
     * 毫秒时长转 mm:ss，满一小时为 H:mm:ss
     */
    public static String formattime(long time) {
        // A negative duration becomes 0, and leftover milliseconds are dropped. Examples: 3725000
        // ms is 3725 s, giving 1:02:05; 65000 ms gives 01:05.
        long totalSeconds = Math.max(0, time) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 图表横轴用的时间值：从 2019-01-01 00:00（本地时间）起的小时数。
     * 数值连续，跨过午夜也保持先后顺序；FloatTimeToStr 取回其中的 HH:mm。
     */
    public static float dateToFloatTime(Date date) {
        // Both sides are local wall-clock milliseconds. Example: 2019-01-02 06:30 local gives 30.5
        // hours.
        return (float) ((localMillis(date.getTime()) - chartOrigin()) / (double) HOUR_MS);
    }

    /**
     * dateToFloatTime 的值转回 HH:mm
     */
    public static String FloatTimeToStr(float value) {
        // Rounds to whole minutes, then keeps only the minute of the day. The double modulo keeps
        // values before the origin in the 0–1439 range. Example: 30.5 → 1830 min → 390 → 06:30.
        long minutes = Math.round(value * 60.0);
        long minuteOfDay = ((minutes % (24 * 60)) + 24 * 60) % (24 * 60);
        return String.format(Locale.CHINA, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60);
    }

    private static long localMillis(long utcMillis) {
        // getOffset at that instant includes daylight saving, so the result reads as local
        // wall-clock milliseconds.
        return utcMillis + TimeZone.getDefault().getOffset(utcMillis);
    }

    private static long chartOrigin() {
        Calendar calendar = Calendar.getInstance();
        // clear() also zeroes the milliseconds, so the origin falls exactly at midnight.
        calendar.clear();
        calendar.set(2019, Calendar.JANUARY, 1, 0, 0, 0);
        return localMillis(calendar.getTimeInMillis());
    }
}
