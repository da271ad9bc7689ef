/*
 * Uploads two nights through the sleep API and opens the report from the sleep screen's right
 * button. It checks the latest night's figures, then taps the earlier night in the date dialog's
 * calendar and checks that the report switches to it. night() follows the server's order: starting
 * gives the sleep id, and each snore record and the stop carry that id. Two helpers reach private
 * fields by reflection: one reads the presenter's report list, the other fires the calendar's
 * select listener.
 */
package com.raldaren.module_sleep.result;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.mvpbase.ExBaseActivity;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_sleep.R;
import com.raldaren.module_sleep.SleepMainActivity;
import com.raldaren.module_sleep.SleepMethodPath;
import com.raldaren.module_sleep.SleepServerApi;
import com.raldaren.module_sleep.dialog.SleepDateDialog;
import com.raldaren.module_audio.Tracks;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_sleep.SleepMainActivityTest.openFromMine;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SleepResultActivityTest {
    private static final long HOUR = 3600_000L;

    /** Uploads a night through the app's own sleep calls: snores are {start, seconds}. */
    private static void night(long start, long end, double light, long[]... snores) {
        SleepServerApi api = KRetrofitFactory.createService(SleepServerApi.class);
        Map<String, String> form = new HashMap<>();
        form.put("startSleepTime", "" + start);
        // The id from the start reply goes into every later form; the form is cleared between
        // calls so one call's keys do not leak into the next.
        String id = api.startSleep(ServerUrl.getUrl(SleepMethodPath.sleep_start), form).blockingFirst().getData().getSleepId();
        for (long[] snore : snores) {
            form.clear();
            form.put("sleepId", id);
            form.put("dbValue", "62");
            form.put("startTime", "" + snore[0]);
            // The stop is the start plus the seconds in ms, so {wake - 5 h, 90} ends 90,000 ms
            // after it starts.
            form.put("stopTime", "" + (snore[0] + snore[1] * 1000));
            api.stopSnore(ServerUrl.getUrl(SleepMethodPath.sleep_snoring_record), form).blockingFirst();
        }
        form.clear();
        form.put("sleepId", id);
        form.put("endSleepTime", "" + end);
        form.put("lightValue", "" + light);
        api.stopSleep(ServerUrl.getUrl(SleepMethodPath.sleep_stop), form).blockingFirst();
    }

    /** Taps a marked day: the calendar reports it as clicked. */
    private static void tap(CalendarView calendar, Calendar day) throws Exception {
        // The day is marked first, then the private listener is called with isClick true; renaming
        // mSelectListener would fail here with NoSuchFieldException.
        day.setScheme("1");
        Field f = CalendarView.class.getDeclaredField("mSelectListener");
        f.setAccessible(true);
        ((CalendarView.OnCalendarSelectListener) f.get(calendar)).onCalendarSelect(day, true);
    }

    /** How many report days the screen has loaded for its calendar (a second request to the server). */
    private static int reportDays(SleepResultActivity report) {
        try {
            // mPresenter is declared on ExBaseActivity, so it is looked up there, not on
            // SleepResultActivity. A lookup failure becomes an AssertionError that fails the test.
            Field f = ExBaseActivity.class.getDeclaredField("mPresenter");
            f.setAccessible(true);
            return ((SleepResultContract.SleepResultPresenter) f.get(report)).getReportList().size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theReportShowsTheLastNightAndTheCalendarLoadsAnother() throws Exception {
        SleepMainActivity sleep = openFromMine("13700002002");
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 6);
        today.set(java.util.Calendar.MINUTE, 30);
        // The wake time is 06:30 today, local time; both nights are placed relative to it.
        long wake = today.getTimeInMillis();
        Map<String, String> set = new HashMap<>();
        set.put("snoreStopStatus", "1");
        set.put("warnMode", "1");
        set.put("time", "0");
        KRetrofitFactory.createService(SleepServerApi.class).setSleepSet(ServerUrl.getUrl(SleepMethodPath.sleep_manage_set), set).blockingFirst();
        // From wake - 31 h (23:30, two evenings back) to wake - 24 h 30 min (06:00 yesterday): 6 h
        // 30 min with light 12 and no snores. After the tap this gives "06", "30", count 0, "偏亮"
        // and "不足".
        night(wake - 31 * HOUR, wake - 24 * HOUR - 30 * 60_000, 12);
        // From 23:00 yesterday to 06:30 today: 7 h 30 min with light 3 and two snores of 90 s and
        // 120 s. That gives "07", "30", count 2, 23:00 and 06:30.
        night(wake - 7 * HOUR - 30 * 60_000, wake, 3, new long[]{wake - 5 * HOUR, 90}, new long[]{wake - 3 * HOUR, 120});

        sleep.findViewById(R.id.right_btn).performClick();
        SleepResultActivity report = Screens.open(Screens.nextStarted(sleep, 5000));
        Screens.waitFor(() -> text(report, R.id.tv_count).equals("2"), 10000);
        assertEquals("07", text(report, R.id.tv_hour));
        assertEquals("30", text(report, R.id.tv_minute));
        assertEquals("23:00", text(report, R.id.tv_shuijiao));
        assertEquals("06:30", text(report, R.id.tv_qichuang));
        assertEquals("1", text(report, R.id.tv_zhihan_num));
        assertEquals("62", text(report, R.id.tv_fenbei));
        assertEquals("适宜", text(report, R.id.tv_detail));
        assertEquals("充足", text(report, R.id.tv_sleep_time));

        // Waits for both days in the presenter's list before opening the dialog, so its arguments
        // carry both.
        Screens.waitFor(() -> reportDays(report) == 2, 10000);
        report.findViewById(R.id.qmui_right_img).performClick();
        SleepDateDialog dates = Tracks.shown(report, SleepDateDialog.class);
        CalendarView calendar = dates.getView().findViewById(R.id.calendarView);
        java.util.Calendar before = java.util.Calendar.getInstance();
        before.setTimeInMillis(wake - 24 * HOUR);
        Calendar day = new Calendar();
        day.setYear(before.get(java.util.Calendar.YEAR));
        // java.util.Calendar months start at 0 and the calendar view's day takes them plus one, so
        // January's 0 becomes 1.
        day.setMonth(before.get(java.util.Calendar.MONTH) + 1);
        day.setDay(before.get(java.util.Calendar.DAY_OF_MONTH));
        // Both uploaded nights give report entries, and one entry appears in sonreTimeList.
        assertEquals(2, dates.getArguments().getStringArrayList("reportList").size());
        assertEquals(1, dates.getArguments().getStringArrayList("sonreTimeList").size());
        tap(calendar, day);
        Screens.waitFor(() -> text(report, R.id.tv_count).equals("0"), 10000);
        assertEquals("06", text(report, R.id.tv_hour));
        assertEquals("30", text(report, R.id.tv_minute));
        assertEquals("偏亮", text(report, R.id.tv_detail));
        assertEquals("不足", text(report, R.id.tv_sleep_time));
    }
}
