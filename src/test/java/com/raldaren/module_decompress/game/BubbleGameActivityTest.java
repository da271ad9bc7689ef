/*
 * Tests the bubble-popping screen opened from the mine tab. Each bubble pops once under a press
 * and lowers the counter, and emptying the sheet shows the hand and the wave. Tapping the hand
 * refills every bubble, and the sound area toggles isBgPlay.
 */
package com.raldaren.module_decompress.game;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_decompress.MineGrid;
import com.raldaren.module_decompress.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The fixed size and density give the RecyclerView a known area for the bubbles, and the test
 * waits until every bubble is a child view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BubbleGameActivityTest {

    /**
     * A down and an up 100 ms apart at the same point inside the view make one press.
     */
    private static void press(View bubble) {
        long t = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void pressesPopTheBubblesAndTheHandRefillsTheSheetAndTheSoundToggles() throws Exception {
        MainActivity main = openMain();
        BubbleGameActivity game = Screens.open(MineGrid.tap(main, "捏泡泡"));
        RecyclerView sheet = game.findViewById(R.id.recycle_view);
        TextView count = game.findViewById(R.id.tv_number);
        int all = game.list.size();
        // The sheet must hold at least 20 bubbles, and the counter starts at that total.
        assertTrue(all >= 20);
        Screens.waitFor(() -> sheet.getChildCount() == all, 10000);
        assertEquals(all + "", count.getText().toString());

        press(sheet.getChildAt(0).findViewById(R.id.img_paopao));
        assertEquals(all - 1 + "", count.getText().toString());
        press(sheet.getChildAt(0).findViewById(R.id.img_paopao));
        // A second press on the same bubble leaves the count unchanged, and rel_connect holds one
        // view after the first pop.
        assertEquals("a popped bubble pops once", all - 1 + "", count.getText().toString());
        assertEquals(1, ((android.view.ViewGroup) game.findViewById(R.id.rel_connect)).getChildCount());

        // Pressing children 1 to all - 1 empties the sheet, which needs every bubble to be a
        // laid-out child.
        for (int i = 1; i < all; i++) press(sheet.getChildAt(i).findViewById(R.id.img_paopao));
        assertEquals("0", count.getText().toString());
        View hand = game.findViewById(R.id.img_shou);
        assertTrue(hand.isShown());
        assertTrue(game.findViewById(R.id.wave_view).isShown());

        // The hand hides at once and the counter returns to the total. The adapter refill is
        // waited for, after which rel_connect must be empty.
        hand.performClick();
        assertFalse(hand.isShown());
        assertEquals(all + "", count.getText().toString());
        Screens.waitFor(() -> sheet.getAdapter().getItemCount() == all, 10000);
        assertEquals(0, ((android.view.ViewGroup) game.findViewById(R.id.rel_connect)).getChildCount());

        assertTrue(game.isBgPlay);
        game.findViewById(R.id.rel_sound).performClick();
        assertFalse(game.isBgPlay);
        // A short wait separates the two toggles. Each click flips isBgPlay, which starts as true.
        Screens.waitFor(() -> true, 100);
        game.findViewById(R.id.rel_sound).performClick();
        assertTrue(game.isBgPlay);
    }
}
