/*
 * Tests the visual-acuity screen. Each answer is a fling in one of four directions over the
 * rotated E image, and the level shown in tv_num moves in steps of 0.1 from 4.00. In the cases
 * traced here, three right answers raise the level, while a failed round steps down below 4.1 or
 * otherwise ends the test. The final figure appears in the result dialog's tv_eye_num.
 */
package com.raldaren.module_decompress.eyes;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_decompress.MineGrid;
import com.raldaren.module_decompress.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EyeDetectionActivityTest {

    /** Flings the screen toward the E's opening (right) or the other way (wrong). */
    private static void answer(EyeDetectionActivity eyes, boolean right) {
        // The opening comes from the image's rotation: 270 degrees gives 270 / 90 = 3, a left
        // opening. A wrong answer flings the opposite way, (3 + 2) % 4 = 1, to the right.
        int opening = Math.round(eyes.findViewById(R.id.img_main).getRotation() / 90f) % 4; // 0 up, 1 right, 2 down, 3 left
        int way = right ? opening : (opening + 2) % 4;
        // Each move adds 60 pixels in the chosen direction, so the fling covers 180 pixels in 40
        // ms from a fixed start point. Screen y grows downward, so up needs a negative dy.
        float dx = way == 1 ? 60 : way == 3 ? -60 : 0;
        float dy = way == 0 ? -60 : way == 2 ? 60 : 0;
        long t = SystemClock.uptimeMillis();
        float x = 300, y = 500;
        // Every event shares the down time t, which marks them as one gesture.
        eyes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            eyes.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i, 0));
        }
        eyes.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx * 3, y + dy * 3, 0));
    }

    private static void answers(EyeDetectionActivity eyes, boolean... right) {
        for (boolean r : right) answer(eyes, r);
    }

    private static String level(EyeDetectionActivity eyes) {
        return ((TextView) eyes.findViewById(R.id.tv_num)).getText().toString();
    }

    private static EyeResultDialog result(EyeDetectionActivity eyes) {
        // Returns null when no result dialog is among the fragments, which lets a test check that
        // the test screen is still running.
        Screens.waitFor(() -> true, 0);
        for (Fragment f : eyes.getSupportFragmentManager().getFragments()) {
            if (f instanceof EyeResultDialog) return (EyeResultDialog) f;
        }
        return null;
    }

    private static String reported(EyeDetectionActivity eyes) {
        // Relies on a result dialog being shown, since result returns null otherwise.
        return ((TextView) result(eyes).getView().findViewById(R.id.tv_eye_num)).getText().toString();
    }

    @Test
    public void flingsTowardTheOpeningClimbTheLevelsUntilARoundFailsThenTheResultShows() throws Exception {
        MainActivity main = openMain();
        EyeDetectionActivity eyes = Screens.open(MineGrid.tap(main, "视力检测"));
        Screens.waitFor(() -> true, 0);
        assertEquals(2, eyes.getSupportFragmentManager().getFragments().size()); // the first-visit guide
        assertEquals("4.00", level(eyes));

        answers(eyes, true, true);
        // Two answers so far give two marks in lin_result, one per answer.
        assertEquals(2, ((LinearLayout) eyes.findViewById(R.id.lin_result)).getChildCount());
        answer(eyes, true);
        // The third right answer completes the round and raises 4.00 to 4.10.
        assertEquals("4.10", level(eyes));
        answers(eyes, true, true, true);
        assertEquals("4.20", level(eyes));
        // Three wrong at 4.20 fail the round and end the test with this range.
        answers(eyes, false, false, false);
        assertEquals("高度近视,550~600", reported(eyes));
    }

    @Test
    public void theStepsOfTheTest() {
        // below 4.1 a failed round or "can't see" steps down and the test goes on
        EyeDetectionActivity eyes = Robolectric.buildActivity(EyeDetectionActivity.class).setup().get();
        answers(eyes, false, false, false);
        // Three wrong from 4.00 step down one level to 3.90.
        assertEquals("3.90", level(eyes));
        eyes.findViewById(R.id.rel_no_see).performClick();
        assertEquals("3.80", level(eyes));
        assertNull(result(eyes));
        // five right decide a round even with errors; a pass below 4.0 ends the test there
        answers(eyes, true, false, true, false, true, true, true);
        // Five right out of seven pass the round at 3.80, which ends the test there.
        assertEquals("高度近视,650+", reported(eyes));

        // four wrong fail a round even with right answers; failing at 4.1 reports 4.0
        eyes = Robolectric.buildActivity(EyeDetectionActivity.class).setup().get();
        answers(eyes, true, true, true);
        assertEquals("4.10", level(eyes));
        // One right then four wrong fail the round at 4.10, which is reported as 4.0.
        answers(eyes, true, false, false, false, false);
        assertEquals("高度近视,650+", reported(eyes));

        // "can't see" from 4.1 up ends the test one level down; 5.0 and up is normal
        eyes = Robolectric.buildActivity(EyeDetectionActivity.class).setup().get();
        // Eleven passed rounds climb from 4.00 to 5.10 at 0.1 each.
        for (int i = 0; i < 11; i++) answers(eyes, true, true, true);
        assertEquals("5.10", level(eyes));
        eyes.findViewById(R.id.rel_no_see).performClick();
        assertEquals("正常", reported(eyes));
    }

    @Test
    public void cantSeeOverAndOverEndsAtTheFloorOfThreePointFive() {
        // five steps down from 4.0 reach 3.5; one more ends the test there, not at 3.4
        EyeDetectionActivity eyes = Robolectric.buildActivity(EyeDetectionActivity.class).setup().get();
        // Each tap steps down one level, 3.9, 3.8, 3.7, 3.6, 3.5, and the sixth tap ends the test
        // at 3.50.
        for (int i = 0; i < 6; i++) {
            eyes.findViewById(R.id.rel_no_see).performClick();
            Screens.waitFor(() -> true, 0);
        }
        assertEquals("3.50", level(eyes));
        assertEquals("高度近视,650+", reported(eyes));
    }
}
