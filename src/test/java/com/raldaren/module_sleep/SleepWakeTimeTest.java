/*
 * Sets and clears the wake time through the alarm dialog's number wheels. It checks that the
 * choice reaches the clock, the server, the AlarmManager schedule and the wake sound.
 * openFromMineAndPick walks the dialog's view tree for the wheels, turns the first two and
 * commits. The second test writes an old wake time straight to the server, commits the dialog
 * unchanged and polls the server until the stored time changes.
 */
package com.raldaren.module_sleep;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.Tracks;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_sleep.dialog.AlarmDialog;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.raldaren.module_sleep")
public class SleepWakeTimeTest {

    /**
     * Depth-first, so wheels come in layout order; callers take index 0 as hours and 1 as minutes.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // setValue fires no listener, so the listener is called by hand with the old and new
        // values, as a user scroll would.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void aChosenWakeTimeIsSavedShownScheduledAndRings() throws Exception {
        Tracks.playable();
        Microphone.install();
        SleepMainActivity sleep = openFromMineAndPick("07", "30");
        TextView clock = sleep.findViewById(R.id.tv_clock);
        Screens.waitFor(() -> "07:30".equals(clock.getText().toString()), 10000);

        AlarmManager alarms = (AlarmManager) sleep.getSystemService(Context.ALARM_SERVICE);
        SleepMainActivityTest.startSleep(sleep);
        // The next scheduled alarm must trigger at 07:30 in the default time zone, the same time
        // the wheels were turned to.
        ShadowAlarmManager.ScheduledAlarm wake = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals("07:30", new SimpleDateFormat("HH:mm").format(new Date(wake.getTriggerAtMs())));

        // The server kept it: a newly opened sleep screen reads it back.
        SleepMainActivity again = Screens.open(new Intent(sleep, SleepMainActivity.class));
        TextView clock2 = again.findViewById(R.id.tv_clock);
        Screens.waitFor(() -> "07:30".equals(clock2.getText().toString()), 10000);
        again.finish();

        // The wake alarm reaching the app plays the wake sound.
        wake.operation.send();
        Screens.waitFor(() -> MusicManager.getInstance().isSleepPlaying(), 10000);
        // The screen coming on ends the wake sound.
        sleep.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Screens.waitFor(() -> !MusicManager.getInstance().isSleepPlaying(), 10000);

        // "不设置唤醒": one tap on the dialog's clock, then commit, clears the wake time and its alarm.
        clock.performClick();
        AlarmDialog dialog = Tracks.shown(sleep, AlarmDialog.class);
        dialog.getView().findViewById(R.id.img_sleep_clock).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        dialog.getView().findViewById(R.id.tv_commit).performClick();
        Screens.waitFor(() -> "不设置唤醒\n仅分析睡眠".equals(clock.getText().toString()), 10000);
        // No scheduled alarm may still carry the wake alarm's PendingIntent, so clearing must
        // cancel it, not merely replace the clock text.
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().noneMatch(a -> wake.operation.equals(a.operation)));
    }

    @Test
    public void aWakeTimeSavedDaysAgoIsCommittedAtItsNextHourAhead() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the sleep module's clock reads today
        Screens.login("13700002012");
        // Forty-nine hours back puts the saved time of day one hour behind now. For example, now
        // 14:20 saves 13:20 two days earlier; the commit must store a later instant that still
        // reads 13:20.
        long old = System.currentTimeMillis() - (49 * 60 * 60 * 1000L);
        SleepServerApi api = KRetrofitFactory.createService(SleepServerApi.class);
        Map<String, String> form = new HashMap<>();
        form.put("time", old + "");
        api.setSleepSet(ServerUrl.getUrl(SleepMethodPath.sleep_manage_set), form).blockingFirst();

        SleepMainActivity sleep = SleepMainActivityTest.openFromMine("13700002012");
        sleep.findViewById(R.id.tv_clock).performClick();
        Tracks.shown(sleep, AlarmDialog.class).getView().findViewById(R.id.tv_commit).performClick();
        long[] saved = new long[1];
        // The array lets the lambda keep the last polled value, so the asserts below see the time
        // that ended the wait.
        Screens.waitFor(() -> (saved[0] = api.getSleepSet(ServerUrl.getUrl(SleepMethodPath.sleep_manage_get)).blockingFirst().getData().getTime()) != old, 10000);
        assertTrue(saved[0] > System.currentTimeMillis());
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(old)), new SimpleDateFormat("HH:mm").format(new Date(saved[0])));
    }

    private static SleepMainActivity openFromMineAndPick(String hour, String minute) throws Exception {
        SleepMainActivity sleep = SleepMainActivityTest.openFromMine("13700002009");
        sleep.findViewById(R.id.tv_clock).performClick();
        AlarmDialog dialog = Tracks.shown(sleep, AlarmDialog.class);
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(dialog.getView(), wheels);
        turn(wheels.get(0), Integer.parseInt(hour));
        turn(wheels.get(1), Integer.parseInt(minute));
        dialog.getView().findViewById(R.id.tv_commit).performClick();
        return sleep;
    }
}
