/*
 * Drives the sleep screen's alarm dialog end to end. Each row tap starts a settings screen for a
 * result; the test backs out of it, hands the result back, then commits the dialog and waits for
 * the clock to be redrawn as the sign that the save replied. Reopening finishes the old sleep
 * screen and waits for the new one's clock, so later checks read what the server stored. The
 * helpers go in order: openRow, Screens.open on its intent, then back or backAndCommit, because
 * the result is taken from the opened screen's shadow.
 */
package com.raldaren.module_sleep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldaren.module_audio.Tracks;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_sleep.dialog.AlarmDialog;
import com.raldaren.module_sleep.model.SleepSetModel;
import com.raldaren.module_sleep.set.AlarmMusicSet;
import com.raldaren.module_sleep.set.AlarmSetActivity;
import com.raldaren.yhxlapp.Screens;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm dialog's settings and wake-music rows, saved with the dialog's commit and read back by a new sleep screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.raldaren.module_sleep")
public class SleepSettingsTest {

    /** Opens the alarm dialog from the sleep screen's clock and taps one of its rows: the screen it starts for a result. */
    private static ShadowActivity.IntentForResult openRow(SleepMainActivity sleep, int row, int requestCode) {
        // The clock is tapped only when no AlarmDialog is among the fragments. The music row after
        // the settings row therefore reuses the dialog still shown, rather than tapping the clock
        // again.
        if (sleep.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AlarmDialog)) {
            sleep.findViewById(R.id.tv_clock).performClick();
        }
        Tracks.shown(sleep, AlarmDialog.class).getView().findViewById(row).performClick();
        // The request code is checked here, 5 for the settings row and 6 for the music row, so a
        // wrong row fails at the tap rather than at a later check.
        ShadowActivity.IntentForResult started = shadowOf(sleep).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** Backs out of a screen opened for a result and hands its result to the sleep screen. */
    private static void back(SleepMainActivity sleep, Activity screen, ShadowActivity.IntentForResult started) {
        screen.onBackPressed();
        // The result is taken from the screen's shadow after onBackPressed and delivered with the
        // original intent, so the sleep screen sees the request code it started with.
        shadowOf(sleep).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Backs out, commits the dialog and waits for the save's reply (it redraws the clock). */
    private static void backAndCommit(SleepMainActivity sleep, Activity screen, ShadowActivity.IntentForResult started) {
        back(sleep, screen, started);
        TextView clock = sleep.findViewById(R.id.tv_clock);
        // The clock is emptied first so the wait below ends only when the save's reply redraws it;
        // otherwise the old text would satisfy the condition at once.
        clock.setText("");
        Tracks.shown(sleep, AlarmDialog.class).getView().findViewById(R.id.tv_commit).performClick();
        Screens.waitFor(() -> clock.getText().length() > 0, 10000);
    }

    /**
     * Finishes the old screen and opens a fresh one, then waits up to 10 s for its clock text,
     * which is filled only after the stored settings come back.
     */
    private static SleepMainActivity reopen(SleepMainActivity sleep) throws Exception {
        sleep.finish();
        SleepMainActivity again = Screens.open(new Intent(sleep, SleepMainActivity.class));
        TextView clock = again.findViewById(R.id.tv_clock);
        Screens.waitFor(() -> clock.getText().length() > 0, 10000);
        return again;
    }

    /**
     * Reads a SlideButton's checked state; an id that is not a SlideButton fails with a
     * ClassCastException.
     */
    private static boolean on(Activity set, int id) {
        return ((SlideButton) set.findViewById(id)).isChecked();
    }

    @Test
    public void theSwitchesAndTheWakeMusicAreSavedAndReadBack() throws Exception {
        Tracks.playable();
        Microphone.install();
        SleepMainActivity sleep = SleepMainActivityTest.openFromMine("13700002031");

        // Settings: snore recording off, snore stopping at its second mode, light gathering and loudspeaker on.
        ShadowActivity.IntentForResult toSet = openRow(sleep, R.id.rel_sleep_set, 5);
        AlarmSetActivity set = Screens.open(toSet.intent);
        // A new user starts with buttons 1 and 2 on and 3 and 4 off. So the clicks below leave 1
        // off, 3 and 4 on and 2 untouched.
        assertTrue(on(set, R.id.slide_button1) && on(set, R.id.slide_button2));
        assertFalse(on(set, R.id.slide_button3) || on(set, R.id.slide_button4));
        set.findViewById(R.id.slide_button1).performClick();
        // Picks the second snore-stopping mode, read back after the reopen as warnMode 2 in the
        // setModel extra.
        set.findViewById(R.id.img_alert_2).performClick();
        set.findViewById(R.id.slide_button3).performClick();
        set.findViewById(R.id.slide_button4).performClick();
        backAndCommit(sleep, set, toSet);

        sleep = reopen(sleep);
        // Light gathering on: however often the screen is come back to, one light listener stays.
        SensorManager sensors = (SensorManager) sleep.getSystemService(Context.SENSOR_SERVICE);
        // The light sensor is added after the reopen. Two pause and resume rounds must still leave
        // one listener; one added on each resume and never removed would give 2 or 3.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        for (int i = 0; i < 2; i++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(sleep);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(sleep);
        }
        assertEquals(1, shadowOf(sensors).getListeners().size());
        toSet = openRow(sleep, R.id.rel_sleep_set, 5);
        assertEquals(2, (int) ((SleepSetModel) toSet.intent.getSerializableExtra("setModel")).getWarnMode());
        set = Screens.open(toSet.intent);
        assertFalse(on(set, R.id.slide_button1));
        assertTrue(on(set, R.id.slide_button2) && on(set, R.id.slide_button3) && on(set, R.id.slide_button4));
        // The mode row is visible while snore stopping (button 2) is on.
        assertEquals(View.VISIBLE, set.findViewById(R.id.lin_check_num).getVisibility());
        // Snore stopping off hides its modes.
        set.findViewById(R.id.slide_button2).performClick();
        assertEquals(View.GONE, set.findViewById(R.id.lin_check_num).getVisibility());
        // Back without commit: the switch turned off here is kept by the dialog and saved only by
        // the commit after the music row, which the final checks on button 2 confirm.
        back(sleep, set, toSet);

        // Wake music, in the same dialog: another sound, another volume.
        ShadowActivity.IntentForResult toMusic = openRow(sleep, R.id.rel_sleep_music, 6);
        // These are the defaults, sound "201" and volume 5; -1 as the fallback makes a missing
        // extra fail.
        assertEquals("201", toMusic.intent.getStringExtra("musicId"));
        assertEquals(5, toMusic.intent.getIntExtra("volume", -1));
        AlarmMusicSet music = Screens.open(toMusic.intent);
        // The third row (index 2) is read back as "203", and the seek bar's 9 as volume 9.
        Tracks.row(music.findViewById(R.id.recycle_view), 2).performClick();
        ((SeekBar) music.findViewById(R.id.seek_song)).setProgress(9);
        backAndCommit(sleep, music, toMusic);

        sleep = reopen(sleep);
        set = Screens.open(openRow(sleep, R.id.rel_sleep_set, 5).intent);
        assertFalse(on(set, R.id.slide_button2));
        assertEquals(View.GONE, set.findViewById(R.id.lin_check_num).getVisibility());
        // Finished after its checks so that only the sleep screen takes the next row's result.
        set.finish();
        Intent again = openRow(sleep, R.id.rel_sleep_music, 6).intent;
        assertEquals("203", again.getStringExtra("musicId"));
        assertEquals(9, again.getIntExtra("volume", -1));
    }
}
