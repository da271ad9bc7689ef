/*
 * Exercises the collection screen reached from the mine tab. `row` and `shows` lay a
 * `RecyclerView` out at a fixed 480 by 2000 pixels so its rows exist, then search them with
 * `MineScreens.find`; `row` keeps polling until the text appears. The first test plays, opens and
 * deletes collected items on both pager pages, then hands a result back to the main screen and
 * waits for its count. The second reads the presenter's list by reflection and posts payment
 * events to check which row's condition changes.
 */
package com.raldaren.module_mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;
import com.raldaren.module_common.dialog.DecompressDialog;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_mine.collect.CollectActivity;
import com.raldaren.module_mine.collect.CollectMusicContract;
import com.raldaren.module_mine.collect.CollectMusicFragment;
import com.raldaren.module_mine.collect.model.CollectMusicModel;
import com.raldaren.yhxlapp.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static com.raldaren.module_mine.MineScreens.follow;
import static com.raldaren.module_mine.MineScreens.fragment;
import static com.raldaren.module_mine.MineScreens.mineTab;
import static com.raldaren.module_mine.MineScreens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /** The row of the list that shows the text, once the list has loaded it. */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the found row back out.
        View[] found = new View[1];
        Screens.waitFor(() -> {
            // The list is measured and laid out on every poll so the adapter binds rows that have
            // loaded since the last try.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The loop does not stop on a match, so the last matching child is returned.
                if (MineScreens.find(list.getChildAt(i), text) != null) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    private static boolean shows(RecyclerView list, String text) {
        // Unlike `row`, this checks once without polling; callers wrap it in `waitFor` to wait for
        // a row to disappear.
        Screens.waitFor(() -> true, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return MineScreens.find(list, text) != null;
    }

    @Test
    public void collectedMusicPlaysAndIsDeletedAndCollectedBubblesOpenAndAreDeleted() throws Exception {
        MainActivity main = mineTab("13700000002");
        // The collection count before any deletion: 4, and the two deletions below bring it to 2.
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_collectCount)).getText().toString());
        main.findViewById(R.id.lin_collect).performClick();
        // The intent is kept because the result at the end is delivered for this same intent.
        Intent open = Screens.nextStarted(main, 5000);
        CollectActivity collect = Screens.open(open);

        RecyclerView music = fragment(collect, CollectMusicFragment.class).getView().findViewById(R.id.recycler);
        row(music, "清晨森林").performClick();
        // Tapping a single-track row starts its track, id 101, and opens the single player; the
        // other row below opens the multi-track player instead.
        Screens.waitFor(() -> "101".equals(MusicManager.getInstance().getNowPlayingSongId()), 10000);
        assertEquals("com.raldaren.module_audio.play.AudioPlayActivity", MineScreens.started(collect));
        row(music, "雨夜篝火").performClick();
        assertEquals("com.raldaren.module_audio.play.MultiplePlayerActivity", MineScreens.started(collect));
        // The row's play icon starts music without opening a screen, so the check uses the
        // manager's current music id.
        row(music, "雨夜篝火").findViewById(R.id.img_play).performClick();
        Screens.waitFor(() -> "301".equals(MusicManager.getInstance().getmMusicId()), 10000);

        // A long click asks for confirmation, and the row goes only after the list reloads, hence
        // the polled check.
        row(music, "雨夜篝火").performLongClick();
        tapInDialog("确定");
        Screens.waitFor(() -> !shows(music, "雨夜篝火"), 10000);

        ((ViewPager) collect.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.waitFor(() -> true, 0);
        RecyclerView bubbles = null;
        // The bubble list is found by view id rather than fragment class; if several fragments
        // have one, the last wins.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.recycler_view) != null) bubbles = f.getView().findViewById(R.id.recycler_view);
        }
        assertNotNull(bubbles);
        row(bubbles, "慢一点也没关系").performClick();
        assertNotNull(fragment(collect, DecompressDialog.class));
        row(bubbles, "睡前的小仪式").performLongClick();
        tapInDialog("确定");
        // `bubbles` is reassigned above, so it is copied into a local the lambda can capture.
        RecyclerView shown = bubbles;
        Screens.waitFor(() -> !shows(shown, "睡前的小仪式"), 10000);

        // back on the tab, the user centre counts what is left
        collect.finish();
        // The main screen receives `RESULT_OK` for the intent that opened the collection, and the
        // count is polled since it updates asynchronously.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        TextView count = main.findViewById(R.id.tv_collectCount);
        MineScreens.waitText(count, "2");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPaidResultMarksTheRowBeingPaidOnly() throws Exception {
        MainActivity main = mineTab("13700000004");
        main.findViewById(R.id.lin_collect).performClick();
        CollectActivity collect = follow(main);
        CollectMusicFragment fragment = fragment(collect, CollectMusicFragment.class);
        // Waiting for the row ensures the presenter's list is loaded before it is read.
        row(fragment.getView().findViewById(R.id.recycler), "雨夜篝火");
        // `mPresenter` is declared on the base fragment, so the field is looked up on
        // `ExBaseFragment`, not on the subclass.
        Field presenter = ExBaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        List<CollectMusicModel> rows = ((CollectMusicContract.CollectPresenter) presenter.get(fragment)).getMusicList();
        assertEquals("雨夜篝火", rows.get(1).getName());

        EventBus.getDefault().post(new PayFinshEvent()); // a payment made on another screen
        // With no purchase under way, the payment event leaves the first row's condition at 1.
        assertEquals(1, rows.get(0).getCondition());

        // Opening the member offer for track 301 makes its row the one being paid. The event after
        // the pay dialog opens must set that row alone to 4 while the first row stays at 1.
        fragment.showMember(9.9, "雨夜篝火", "", "301");
        MemberDialog member = fragment(collect, MemberDialog.class);
        member.getView().findViewById(com.raldaren.module_common.R.id.tv_pay).performClick();
        assertNotNull(fragment(collect, PayDialog.class));
        EventBus.getDefault().post(new PayFinshEvent()); // the payment succeeds (billing itself answers unpaid)
        assertEquals(4, rows.get(1).getCondition());
        assertEquals(1, rows.get(0).getCondition());
        assertEquals("支付成功", MineScreens.toast());
    }
}
