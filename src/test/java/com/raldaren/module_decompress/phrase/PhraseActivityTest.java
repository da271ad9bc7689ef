/*
 * Opens the bubble screen, makes the third type's bubbles float and taps the centre view. It then
 * checks that the phrase activity this starts shows three card pages and begins on the middle one.
 * Each card must have a date among the three computed here, a lunar date of an accepted form and a
 * sentence ending in a full stop, and the activity must have set RESULT_OK.
 */
package com.raldaren.module_decompress.phrase;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.bubble.BubbleMainActivity;
import com.raldaren.module_decompress.phrase.fragment.PhraseFragment;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhraseActivityTest {

    @Test
    public void theWordsBubbleOpensThreeDaysOfCardsWithDatesAndLunarDates() throws Exception {
        BubbleMainActivity bubbles = Robolectric.buildActivity(BubbleMainActivity.class).setup().get();
        RecyclerView types = bubbles.findViewById(R.id.recy_bottom);
        // The type list fills after the activity is set up, so the test waits for its four items
        // before tapping one.
        Screens.waitFor(() -> types.getChildCount() == 4, 10000);
        // the third type (小语): the first tap selects it, the second lets its bubbles float
        types.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        types.getChildAt(2).performClick();
        // The longer idle gives the floating bubbles time to appear before the centre view is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        bubbles.findViewById(R.id.view_center).performClick();

        PhraseActivity phrase = Screens.open(Screens.nextStarted(bubbles, 10000));
        ViewPager pager = phrase.findViewById(R.id.view_pager);
        Screens.waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() == 3, 10000);
        assertEquals(1, pager.getCurrentItem());

        String[] days = new String[3];
        // Offsets -1, 0 and 1 go through DateUtil.getMathDay and are formatted by
        // DateUtil.getMouth_Date, so each card's date must match one of these three strings.
        for (int type = 0; type < 3; type++) {
            days[type] = DateUtil.getMouth_Date(DateUtil.getMathDay(new Date(), type - 1));
        }
        for (android.support.v4.app.Fragment f : phrase.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof PhraseFragment)) continue;
            List<String> card = Screens.texts(f.getView());
            String date = ((TextView) f.getView().findViewById(R.id.tv_date)).getText().toString();
            assertTrue(date, java.util.Arrays.asList(days).contains(date));
            String lunar = ((TextView) f.getView().findViewById(R.id.tv_lunar_date)).getText().toString();
            // Accepts a month-and-day form, a name ending in 节, any two characters, or 除夕.
            assertTrue(lunar, lunar.matches(".+月[初十廿二三].+|.+节|..|除夕"));
            assertTrue(card.toString(), card.stream().anyMatch(t -> t.endsWith("。")));
        }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(phrase).getResultCode());
    }
}
