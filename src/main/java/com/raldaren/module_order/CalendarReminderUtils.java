/*
 * Writes reminders into the system calendar provider through ContentResolver. Before an event is
 * written, checkAndAddCalendarAccount finds a calendar id, taking the first calendar on the device
 * or inserting a local one as a sync adapter. updateCalendarEvent replaces an event by id and then
 * adds one alert reminder per lead time. The delete methods either locate an event by title and
 * formatted start and end times, or take an event id directly. Every failure (null context, null
 * cursor, failed insert) ends in a silent return or -1.
 */
package com.raldaren.module_order;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.raldaren.module_common.util.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CalendarReminderUtils {
    /**
     * Content URIs of the calendar provider's calendars, events and reminders tables. The delete
     * and search methods use the events URI.
     */
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    /**
     * Values written into the calendar row that addCalendarAccount creates. The account name
     * doubles as OWNER_ACCOUNT.
     */
    private static String CALENDARS_NAME = "congya";
    private static String CALENDARS_ACCOUNT_NAME = "reminder@calendar.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.yhxlapp";
    private static String CALENDARS_DISPLAY_NAME = "丛芽App";

    /**
     * Returns an existing calendar's id, or inserts a calendar and queries again. Returns -1 when
     * the insert fails or the second query finds nothing.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Queries every calendar with no selection, so the id returned belongs to whichever row comes
     * first, not necessarily the calendar this class created. The finally block closes the cursor
     * on every return path.
     */
    private static int checkCalendarAccount(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        try {
            if (cursor == null) {//查询返回空值
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) { //存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The provider lets only sync adapters insert calendars, hence CALLER_IS_SYNCADAPTER plus the
     * account name and type on the URI. Returns the new row id, or -1 when insert returns null.
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(CALENDER_URL);
        calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE).build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * Replace-style write: the old event is deleted, then a new one is inserted. The new event id
     * is not returned, so callers cannot learn it from this method. remindTimes must be non-null
     * because it is iterated without a check.
     */
    public static void updateCalendarEvent(Context context, int eventId, String remindTitle,
                                           String remindContent, long startTime, long endTime, List<Integer> remindTimes, String RRule) {
        if (context == null) {
            return;
        }
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {// 获取日历账户id出错，直接返回 添加日历事件失败
            return;
        }
        // An eventId of zero or less skips the delete, which makes this a plain add.
        if (eventId > 0) {
            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
            context.getContentResolver().delete(deleteUri, null, null);
        }
        //添加日历事件
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, remindTitle);
        event.put(CalendarContract.Events.DESCRIPTION, remindContent);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.RRULE, RRule);//RRule为空表示单次
        event.put(CalendarContract.Events.DTSTART, startTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        event.put(CalendarContract.Events.HAS_ALARM, true);//设置有闹钟提醒
        // The zone is fixed here, unlike the device zone used for the calendar row. DTSTART and
        // DTEND are epoch milliseconds either way.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");  //这个是时区，必须有

        Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event); //添加事件
        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        }
        // Falls back to "1" when the URI has no last segment. A non-numeric segment would make
        // parseLong throw.
        long id = Long.parseLong(newEvent.getLastPathSegment() == null ? "1" : newEvent.getLastPathSegment());//添加事件成功，取出其ID
        // One METHOD_ALERT reminder per entry, e.g. [10, 60] gives alerts 10 and 60 minutes
        // before. An empty list leaves HAS_ALARM set with no reminders.
        for (int minuts : remindTimes) {
            //添加事件提醒
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, id);//提醒的事件id
            values.put(CalendarContract.Reminders.MINUTES, minuts);//这里设置提前多长时间进行提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);//提醒方法，这里表示通知提醒
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);//添加事件提醒
        }
    }

    /**
     * 根据事件标题，开始时间和结束时间，查找对应事件删除
     */
    public static void deleteCalendarEvent(Context context, String title, long startTime, long endTime) {
        // A null context also ends here, since searchCalendarEvent returns -1 for it.
        int eventId = searchCalendarEvent(context, title, startTime, endTime);
        if (eventId == -1) {
            return;
        }
        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
        int rows = context.getContentResolver().delete(deleteUri, null, null);
        if (rows == -1) {
            //事件删除失败
            return;
        }
    }

    /**
     * 根据事件ID 删除日历事件
     */
    public static void deleteCalendarEventForId(Context context, int eventId) {
        // Only -1 is skipped; zero or other negative ids still issue a delete.
        if (eventId == -1) {
            return;
        }
        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
        int rows = context.getContentResolver().delete(deleteUri, null, null);
        if (rows == -1) {
            //事件删除失败
            return;
        }
    }

    /**
     * Scans every event of every calendar linearly and returns the first match's id. A match needs
     * an equal, non-empty title, and start and end times whose DateUtil.dateToSring4 strings are
     * equal. Times that format alike therefore match even if their milliseconds differ.
     */
    public static int searchCalendarEvent(Context context, String title, long dstart, long dend) {
        if (context == null) {
            return -1;
        }
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        try {
            if (eventCursor == null)//查询返回空值
                return -1;
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();//游标移动到第一项
                while (!eventCursor.isAfterLast()) {
                    String title1 = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));//事件标题
                    long dstart1 = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART));
                    long dend1 = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTEND));
                    if (!TextUtils.isEmpty(title) && title.equals(title1) &&
                            TextUtils.equals(DateUtil.dateToSring4(new Date(dstart)), DateUtil.dateToSring4(new Date(dstart1))) &&
                            TextUtils.equals(DateUtil.dateToSring4(new Date(dend)), DateUtil.dateToSring4(new Date(dend1)))) {//寻找对应标题事件
                        // Calendars._ID and Events._ID are both the "_id" column, so this reads
                        // the event row's id.
                        int eventId = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));//取得id
                        return eventId;
                    }
                    eventCursor.moveToNext();//移动到下一项
                }
            }
            return -1;
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }
}
