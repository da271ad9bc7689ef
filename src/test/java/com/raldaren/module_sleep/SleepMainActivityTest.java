/*
 * Robolectric tests for the sleep screen opened from the mine tab's service list. A tap on the
 * moon starts a session, whose AlarmService is built here by hand; holding the moon past three
 * seconds ends the session and opens SleepResultActivity. Microphone is installed as the
 * AudioRecord source, so the test decides what each read hears. Time moves by idling the main
 * looper and, in the snoring test, by a TestScheduler installed as RxJava's computation scheduler.
 * second ties the two together: it feeds 25 reads per simulated second, then moves both clocks one
 * second.
 */
package com.raldaren.module_sleep;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_sleep.result.SleepResultActivity;
import com.raldaren.yhxlapp.Screens;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.Tracks;
import com.raldaren.module_sleep.dialog.SleepAlertDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sleep module's own clock readings (System.currentTimeMillis) follow the test's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.raldaren.module_sleep")
public class SleepMainActivityTest {

    /** The sleep screen as the mine tab's "助眠管理" opens it, with its settings loaded. */
    public static SleepMainActivity openFromMine(String phone) throws Exception {
        // Recording permission is granted up front, before login and navigation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Screens.login(phone);
        MainActivity main = openMain();
        // Index 3 is the mine tab here. The first row of its service list is clicked once the list
        // has children.
        selectTab(main, 3);
        RecyclerView services = main.findViewById(com.raldaren.module_mine.R.id.recycler_service);
        Screens.waitFor(() -> services.getChildCount() > 0, 10000);
        services.getChildAt(0).performClick();
        SleepMainActivity sleep = Screens.open(Screens.nextStarted(main, 5000));
        TextView clock = sleep.findViewById(R.id.tv_clock);
        // The clock label fills only once the sleep settings have loaded. Returning earlier would
        // let tests read an empty label.
        Screens.waitFor(() -> clock.getText().length() > 0, 10000);
        return sleep;
    }

    /** Taps the moon: the session starts and its recording service is created. */
    public static AlarmService startSleep(SleepMainActivity sleep) {
        sleep.findViewById(R.id.img_moon).performClick();
        Intent service;
        // Drains the recorded started services until AlarmService's intent appears, then builds
        // and creates that service, because Robolectric records started services without running
        // them. If the queue empties first, the null intent throws NullPointerException.
        do {
            service = shadowOf(sleep).getNextStartedService();
        } while (!AlarmService.class.getName().equals(service.getComponent().getClassName()));
        return Robolectric.buildService(AlarmService.class, service).create().get();
    }

    /** Holds the moon for three seconds: the session ends, its release starts no new one, and its report opens. */
    public static SleepResultActivity holdMoon(SleepMainActivity sleep) throws Exception {
        View moon = sleep.findViewById(R.id.img_moon);
        // Down and up share one downTime. Idling the looper 3100 ms between them passes the
        // three-second hold with 100 ms to spare.
        long now = SystemClock.uptimeMillis();
        moon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        moon.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Intent report = Screens.nextStarted(sleep, 10000);
        // The label back at "开始睡眠" after release shows the release did not start a new session.
        assertEquals("开始睡眠", ((TextView) sleep.findViewById(R.id.tv_moon)).getText().toString());
        assertNotNull(report.getSerializableExtra("sleepReport"));
        return Screens.open(report);
    }

    /** Passes one second: what the microphone heard is reported, then the recorder's checks run. */
    private static void second(Microphone mic, TestScheduler clock, int loudReads) {
        // With loudReads 10, the recorder hears 10 reads at amplitude 10000 and then 15 at 30, 25
        // reads in all. hear returns only once each batch has been drained. Then the main looper
        // and the Rx clock each move one second, looper first.
        mic.hear(10000, loudReads);
        mic.hear(30, 25 - loudReads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    @Test
    public void snoringPastThirtySecondsAlertsAndASnoreOfMoreThanSeventyIsRecorded() throws Exception {
        Tracks.playable();
        Microphone mic = Microphone.install();
        TestScheduler clock = new TestScheduler();
        // Rx computation timers now fire only when second advances this clock. The finally block
        // resets the plugins so later tests get the default scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            SleepMainActivity sleep = openFromMine("13700002004");
            AudioManager audio = (AudioManager) sleep.getSystemService(Context.AUDIO_SERVICE);
            // The user's call volume before any alert, kept to compare with after the screen
            // resumes.
            int own = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            startSleep(sleep);
            for (int t = 1; t <= 45; t++) second(mic, clock, 10); // snoring from the 20 s check: 20 s by the 40 s one
            assertFalse(MusicManager.getInstance().isSleepPlaying());
            for (int t = 46; t <= 60; t++) second(mic, clock, 10); // over 30 s by the 60 s one (drawing may move the clock a little)
            // The alert shows SleepAlertDialog, plays sleep audio and sets the call volume to 5.
            Tracks.shown(sleep, SleepAlertDialog.class);
            assertTrue(MusicManager.getInstance().isSleepPlaying());
            assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            // Coming back to the screen ends the alert and gives back the user's own call volume.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(sleep);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(sleep);
            assertEquals(own, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            // Loud through second 100, then quiet through 145. The report's tv_count then shows
            // "1" recorded snore.
            for (int t = 61; t <= 100; t++) second(mic, clock, 10);
            for (int t = 101; t <= 145; t++) second(mic, clock, 0);

            SleepResultActivity report = holdMoon(sleep);
            assertEquals("1", ((TextView) report.findViewById(R.id.tv_count)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so a broken test does not leave the test
            // scheduler installed for others.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aNightStartsRecordsAndEndsWithItsReport() throws Exception {
        Microphone mic = Microphone.install();
        SleepMainActivity sleep = openFromMine("13700002001");
        // With no wake alarm set, the clock label shows the text for analysing sleep only.
        assertEquals("不设置唤醒\n仅分析睡眠", ((TextView) sleep.findViewById(R.id.tv_clock)).getText().toString());

        startSleep(sleep);
        assertEquals("长按结束", ((TextView) sleep.findViewById(R.id.tv_moon)).getText().toString());
        // One second of quiet reads is heard before the long idle. The sleep package is
        // instrumented, so its System.currentTimeMillis follows the 30-minute idle.
        mic.hear(30, 25);
        Screens.waitFor(() -> true, 500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));

        SleepResultActivity report = holdMoon(sleep);
        assertTrue(sleep.isFinishing());
        // Thirty minutes reports as "00" hours and "30" minutes, rated "不足", with no snores.
        assertEquals("00", ((TextView) report.findViewById(R.id.tv_hour)).getText().toString());
        assertEquals("30", ((TextView) report.findViewById(R.id.tv_minute)).getText().toString());
        assertEquals("不足", ((TextView) report.findViewById(R.id.tv_sleep_time)).getText().toString());
        assertEquals("0", ((TextView) report.findViewById(R.id.tv_count)).getText().toString());
    }
}
