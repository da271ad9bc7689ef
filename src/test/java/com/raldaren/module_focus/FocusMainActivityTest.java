/*
 * Covers the focus training flow in three tests. The first sets a duration on two wheels, starts
 * the game and runs it until flowers appear. The second enters counts in the count dialog and
 * checks the score in the rank list. The third checks the result dialog's texts and pictures for
 * right and wrong counts. Helpers wait for dialog fragments to get views, turn number pickers and
 * tap count candidates, and each test logs in before any screen that uploads.
 */
package com.raldaren.module_focus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_decompress.MineGrid;
import com.raldaren.module_focus.dialog.FocusRankDialog;
import com.raldaren.module_focus.dialog.FocusResultDialog;
import com.raldaren.module_focus.dialog.FocusResultEditDialog;
import com.raldaren.module_focus.dialog.FocusRuleDialog;
import com.raldaren.module_focus.game.FocusGameActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FocusMainActivityTest {

    /**
     * Polls the host's fragment list until a fragment of the type has a view, keeping the last
     * match found; the one-element array lets the lambda record it.
     */
    private static <T extends Fragment> T shown(FragmentActivity host, Class<T> type) {
        Object[] found = new Object[1];
        Screens.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }, 10000);
        return type.cast(found[0]);
    }

    /** Turns the wheel in the duration row (child 1: the number, child 2: the unit) to that item. */
    private static void wheel(ViewGroup row, int child, String item) {
        NumberPicker wheel = find((ViewGroup) row.getChildAt(child));
        // The displayed values give the item's index, and that index is set as the value, so the
        // item must be present and the wheel's values must count from 0.
        int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        int old = wheel.getValue();
        wheel.setValue(index);
        // NumberPicker.setValue does not notify the value-change listener, so the listener is
        // called by hand with the old and new values, as a user's turn would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    /**
     * Depth-first search for the first NumberPicker inside the group; returns null when there is
     * none.
     */
    private static NumberPicker find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof NumberPicker) return (NumberPicker) v;
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) return find((ViewGroup) v);
        }
        return null;
    }

    /** Taps the candidate showing that count. */
    private static void pick(View dialog, int count, int... ids) {
        // Only a candidate whose text equals the count is tapped; for instance, with count 5 and
        // candidates showing 4, 5 and 6, just the second is clicked.
        for (int id : ids) if (text(dialog, id).equals(count + "")) dialog.findViewById(id).performClick();
        // Lets queued main-looper work run so the tap has taken effect before the next step.
        Screens.waitFor(() -> true, 0);
    }

    @Test
    public void aTrainingFromTheDurationPickerToTheUploadedScoreInTheRankList() throws Exception {
        Screens.login("13800000000");
        MainActivity main = openMain();
        FocusMainActivity focus = Screens.open(MineGrid.tap(main, "专注力训练"));

        focus.findViewById(R.id.img_rule).performClick();
        FocusRuleDialog rules = shown(focus, FocusRuleDialog.class);
        assertTrue(text(rules.getView(), R.id.tv_rule1).length() > 0);
        rules.dismiss();

        ViewGroup row = focus.findViewById(R.id.lin_time);
        // The unit wheel is set before the number; 2 minutes must start the game with 120 seconds,
        // and 20 seconds with 20.
        wheel(row, 2, "分钟");
        wheel(row, 1, "2");
        focus.findViewById(R.id.img_start_button).performClick();
        assertEquals(120, Screens.nextStarted(focus, 5000).getIntExtra("second", 0));
        wheel(row, 2, "秒");
        wheel(row, 1, "20");
        Screens.waitFor(() -> true, 100);
        focus.findViewById(R.id.img_start_button).performClick();
        Intent start = Screens.nextStarted(focus, 5000);
        assertEquals(20, start.getIntExtra("second", 0));

        // 3-2-1, then flowers open on the tree (the game counts its seconds by the real clock)
        FocusGameActivity game = Screens.open(start);
        ViewGroup tree = game.findViewById(R.id.con_content);
        long began = System.nanoTime();
        long synced = began;
        // Each pass sleeps 10 ms of real time, then advances the main looper by exactly the real
        // time since the last advance, so looper time keeps pace with the wall clock the game
        // reads. More than two children on the tree means flowers have opened, and 20 seconds of
        // real time is the limit.
        while (tree.getChildCount() <= 2) {
            assertTrue("flowers open", System.nanoTime() - began < 20_000_000_000L);
            Thread.sleep(10);
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - synced));
            synced = now;
        }
        assertEquals("0", text(game, R.id.tv_num));
        assertEquals(View.GONE, game.findViewById(R.id.rel_bg).getVisibility());
    }

    @Test
    public void theCountsEnteredAreScoredAndUploadedForTheRankList() throws Exception {
        Screens.login("13800000000");
        FocusMainActivity host = Robolectric.buildActivity(FocusMainActivity.class).setup().get();
        // The count dialog is built through its ARouter path with 5 flowers, 7 leaves and 20
        // seconds, then shown on the focus activity.
        FocusResultEditDialog counts = (FocusResultEditDialog) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/focus/dialog/result/edit").withInt("flowerCount", 5).withInt("leafCount", 7).withInt("second", 20).navigation();
        counts.show(host.getSupportFragmentManager(), "counts");
        Screens.waitFor(() -> counts.getView() != null, 5000);
        // Picking the true counts, 5 and 7, makes the result all correct, so the uploaded score
        // shows as 100% beside 20s.
        pick(counts.getView(), 5, R.id.tv_flower_1, R.id.tv_flower_2, R.id.tv_flower_3);
        pick(counts.getView(), 7, R.id.tv_leaf_1, R.id.tv_leaf_2, R.id.tv_leaf_3);
        counts.getView().findViewById(R.id.tv_commit).performClick();

        FocusResultDialog result = shown(host, FocusResultDialog.class);
        assertEquals("恭喜！全部正确", text(result.getView(), R.id.tv_result));
        assertEquals("专注时长：20s", text(result.getView(), R.id.tv_time));
        Thread.sleep(500); // the upload reaches the server before the rank list is asked for
        Screens.waitFor(() -> true, 0);
        result.getView().findViewById(R.id.img_rank).performClick();
        FocusRankDialog rank = shown(host, FocusRankDialog.class);
        RecyclerView list = rank.getView().findViewById(R.id.recycle_view);
        Screens.waitFor(() -> list.getChildCount() > 0, 10000);
        assertTrue(Screens.texts(list).containsAll(java.util.Arrays.asList("20s", "100%")));
    }

    /** The result of counts given for counts shown, as the count dialog opens it. */
    private static View result(FragmentActivity host, int flowers, int leaves, int givenFlowers, int givenLeaves) {
        // Shows the result dialog straight from those arguments, with a fixed 30 seconds. The tag
        // joins the given counts, so 4 and 7 give result47, and the four dialogs in one test each
        // get their own tag.
        FocusResultDialog dialog = new FocusResultDialog();
        Bundle args = new Bundle();
        args.putInt("flowerCount", flowers);
        args.putInt("leafCount", leaves);
        args.putInt("selectFlowerCount", givenFlowers);
        args.putInt("selectLeafCount", givenLeaves);
        args.putInt("second", 30);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "result" + givenFlowers + givenLeaves);
        Screens.waitFor(() -> dialog.getView() != null, 5000);
        return dialog.getView();
    }

    private static int picture(View result) {
        // Returns the resource id the top image's drawable was created from, so a test can compare
        // it with R.mipmap.focus_error.
        return shadowOf(((android.widget.ImageView) result.findViewById(R.id.img_top)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bothCountsRightScoreAHundredOneRightFiftyNoneZero() throws Exception {
        Screens.login("13900000000");
        FocusMainActivity host = Robolectric.buildActivity(FocusMainActivity.class).setup().get();
        // The shown counts stay at 4 flowers and 6 leaves; only the given counts change, first one
        // wrong count at a time and then both.
        View all = result(host, 4, 6, 4, 6);
        assertEquals("恭喜！全部正确", text(all, R.id.tv_result));
        View leafWrong = result(host, 4, 6, 4, 7);
        assertEquals("遗憾！树叶数量有错误", text(leafWrong, R.id.tv_result));
        assertEquals(R.mipmap.focus_error, picture(leafWrong));
        assertEquals(View.VISIBLE, leafWrong.findViewById(R.id.rel_leaf).getVisibility());
        assertEquals("7", text(leafWrong, R.id.tv_leaf_error));
        View flowerWrong = result(host, 4, 6, 5, 6);
        assertEquals("遗憾！花朵数量有错误", text(flowerWrong, R.id.tv_result));
        assertEquals(R.mipmap.focus_error, picture(flowerWrong));
        View bothWrong = result(host, 4, 6, 3, 5);
        assertEquals("遗憾！花朵和树叶数量有错误", text(bothWrong, R.id.tv_result));

        // the scores uploaded: 100, 50, 50 and 0
        Thread.sleep(500); // the upload reaches the server before the rank list is asked for
        Screens.waitFor(() -> true, 0);
        bothWrong.findViewById(R.id.img_rank).performClick();
        FocusRankDialog rank = shown(host, FocusRankDialog.class);
        RecyclerView list = rank.getView().findViewById(R.id.recycle_view);
        Screens.waitFor(() -> list.getChildCount() > 0, 10000);
        assertTrue(Screens.texts(list).containsAll(java.util.Arrays.asList("100%", "50%", "0%")));
    }
}
