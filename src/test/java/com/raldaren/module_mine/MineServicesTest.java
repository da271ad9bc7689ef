/*
 * Tests the services reached from the mine tab by tapping texts in its grids and following the
 * started intents. `row` and `shows` lay a list out at 480 by 3000 pixels and search its rows with
 * `MineScreens.find`; `row` polls until the text appears, while `shows` checks once. `pickPicture`
 * answers a screen's pick-for-result request with a small PNG written to the cache dir. Tests also
 * read SMS codes from the test server, and for the eye shield check the application's overlay
 * dialog and the saved mode.
 */
package com.raldaren.module_mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_mine.appointment.AppointmentActivity;
import com.raldaren.module_mine.eyesshield.EyesShieldActivity;
import com.raldaren.module_mine.feedback.FeedBackActivity;
import com.raldaren.module_mine.feedback.FeedBackDetailActivity;
import com.raldaren.module_mine.feedback.SuggestActivity;
import com.raldaren.module_mine.message.MessageActivity;
import com.raldaren.module_mine.message.OrderMessageActivity;
import com.raldaren.module_mine.mymusic.MyMusicActivity;
import com.raldaren.yhxlapp.Screens;
import com.raldaren.yhxlapp.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_mine.MineScreens.find;
import static com.raldaren.module_mine.MineScreens.follow;
import static com.raldaren.module_mine.MineScreens.fragment;
import static com.raldaren.module_mine.MineScreens.mineTab;
import static com.raldaren.module_mine.MineScreens.tap;
import static com.raldaren.module_mine.MineScreens.tapInDialog;
import static com.raldaren.module_mine.MineScreens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My music, help and feedback, messages, the appointment and the eye shield, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {
    /**
     * Decoded and written as a file by `pickPicture`.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNgYPj/HwADAgH/PvDvFQAAAABJRU5ErkJggg==";

    /** Lays the list out and returns the row showing the text, once loaded. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        Screens.waitFor(() -> {
            // Measuring and laying out on every poll makes the adapter bind rows that have loaded
            // since the last try.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 3000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The last matching child is kept, as in `CollectActivityTest`.
                if (find(list.getChildAt(i), text) != null) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /**
     * Checks once without polling; callers wrap it in `waitFor` to wait for a row to vanish.
     */
    static boolean shows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return find(list, text) != null;
    }

    /** Hands the picker's request a picture file, as the gallery would. */
    static void pickPicture(Activity activity) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // `nanoTime` in the name keeps the files of separate picks apart.
        File picture = new File(activity.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        // The result is delivered for the exact intent the screen started, as the gallery's
        // answer.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void myMusicPlaysAndOffersMemberOrPaymentAndDeletesAClosedOrder() throws Exception {
        MainActivity main = mineTab("13700000003");
        tap(main.findViewById(R.id.recycler_view), "我的音悦");
        MyMusicActivity mine = follow(main);
        RecyclerView list = mine.findViewById(R.id.recycleView);

        row(list, "呼吸冥想").performClick();
        // The first tap on this track starts it, with id 104.
        Screens.waitFor(() -> "104".equals(MusicManager.getInstance().getNowPlayingSongId()), 10000);
        row(list, "呼吸冥想").performClick(); // the track now playing opens the player
        assertEquals("com.raldaren.module_audio.play.AudioPlayActivity", MineScreens.started(mine));

        // The same pay text opens the member screen from one row and the member offer dialog from
        // another; `tap` climbs to the nearest clickable parent of the text.
        tap(row(list, "深度睡眠"), "前往支付");
        assertEquals("com.raldaren.module_member.NewMemberActivity", MineScreens.started(mine));
        tap(row(list, "身体扫描"), "前往支付");
        MemberDialog member = fragment(mine, MemberDialog.class);
        member.getView().findViewById(com.raldaren.module_common.R.id.tv_pay).performClick();
        assertNotNull(fragment(mine, PayDialog.class));
        // The row must show its expiry label with exactly this text.
        assertFalse(find(row(list, "白噪音"), "过期时间：2026-12-11 22:05") == null);

        tap(row(list, "正念专注"), "删除订单");
        tapInDialog("确定");
        // Deleting a closed order asks for confirmation, and the row then vanishes once the list
        // reloads.
        Screens.waitFor(() -> !shows(list, "正念专注"), 10000);
    }

    @Test
    public void helpShowsAnswersAndASuggestionIsSentWithAnImageButNotEmpty() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mineTab("13700000004");
        tap(main.findViewById(R.id.recycler_setting), "帮助与反馈");
        FeedBackActivity help = follow(main);
        row(help.findViewById(R.id.recyclerview), "如何开启护眼模式？").performClick();
        FeedBackDetailActivity answer = follow(help);
        assertEquals("如何开启护眼模式？", text(answer, R.id.tv_title));
        Screens.waitFor(() -> text(answer, R.id.tv_detail).contains("选择颜色并调节蓝光过滤强度"), 10000);

        tap(answer, "意见反馈");
        SuggestActivity suggest = follow(answer);
        suggest.findViewById(R.id.tv_commit).performClick();
        Thread.sleep(300);
        Screens.waitFor(() -> true, 0);
        // Submitting with nothing filled in must leave the screen open.
        assertFalse(suggest.isFinishing());

        tap(suggest.findViewById(R.id.recycler_type), "测评");
        ((EditText) suggest.findViewById(R.id.edit_suggest)).setText("测评结果页希望能保存成图片");
        RecyclerView images = suggest.findViewById(R.id.recycler_view);
        // The image grid is laid out so its first cell, which starts the picture pick, exists to
        // be clicked.
        images.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 480, 200);
        images.getChildAt(0).performClick();
        pickPicture(suggest);
        // The grid's item count reaches 2 once the picked picture has been added.
        Screens.waitFor(() -> images.getAdapter().getItemCount() == 2, 10000);
        suggest.findViewById(R.id.tv_commit).performClick();
        Screens.waitFor(suggest::isFinishing, 10000);
    }

    @Test
    public void messagesShowTheCentreCountsAndListsAndReadOnesStopCounting() throws Exception {
        MainActivity main = mineTab("13700000021");
        // This account's badge shows 2, and its settings grid has no appointment entry.
        assertEquals("2", text(main, R.id.tv_num));
        assertFalse(Screens.texts(main.findViewById(R.id.recycler_setting)).contains("预约咨询"));
        main.findViewById(R.id.qmui_right_img).performClick();
        // Tapping the message icon hides the badge at once.
        assertFalse(main.findViewById(R.id.tv_num).isShown());
        MessageActivity centre = follow(main);
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        View sys = row(list, "系统通知");
        // The row appears before its count is filled in, so the count is polled.
        Screens.waitFor(() -> "2".equals(((TextView) sys.findViewById(R.id.tv_num)).getText().toString()), 10000);
        assertEquals("1", ((TextView) row(list, "公告提醒").findViewById(R.id.tv_num)).getText().toString());
        assertTrue(((TextView) sys.findViewById(R.id.tv_detail)).getText().toString().contains("今天的事项"));

        sys.performClick();
        OrderMessageActivity messages = follow(centre);
        assertEquals("系统通知", ((com.qmuiteam.qmui.widget.QMUITopBar) messages.findViewById(R.id.qmui_top_bar)).getTitle().toString());
        // The category screen is titled with the category and lists its messages.
        row(messages.findViewById(R.id.recycler_view), "测评提醒");

        MessageActivity again = org.robolectric.Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        Thread.sleep(500);
        Screens.waitFor(() -> true, 0);
        // In a freshly built centre, the category opened above no longer counts, while the
        // unopened announcements still do.
        assertFalse(row(list2, "系统通知").findViewById(R.id.tv_num).isShown());
        assertTrue(row(list2, "公告提醒").findViewById(R.id.tv_num).isShown());
    }

    @Test
    public void aUnitMemberBooksAnAppointmentWithACode() throws Exception {
        MainActivity main = mineTab("13700000005");
        // For this account the appointment entry appears only after the user centre has loaded.
        Screens.waitFor(() -> Screens.texts(main.findViewById(R.id.recycler_setting)).contains("预约咨询"), 10000);
        tap(main.findViewById(R.id.recycler_setting), "预约咨询");
        AppointmentActivity book = follow(main);
        ((EditText) book.findViewById(R.id.edit_detail)).setText("最近总是失眠");
        // The counter shows the description's 6 characters out of 100.
        assertEquals("6/100", text(book, R.id.tv_count));
        ((EditText) book.findViewById(R.id.edit_name)).setText("木棉");
        book.findViewById(R.id.edit_sex).performClick();
        tapInDialog("女");
        ((EditText) book.findViewById(R.id.edit_phone)).setText("13700000005");
        // The code already stored for this number is kept, so the wait below detects a newly sent
        // one.
        String loginCode = TestApp.server().smsCode("13700000005");
        book.findViewById(R.id.tv_send_code).performClick();
        Screens.waitFor(() -> !loginCode.equals(TestApp.server().smsCode("13700000005")), 10000);
        // The code field is a container, so `firstEdit` finds the `EditText` inside it.
        MineDetailActivityTest.firstEdit(book.findViewById(R.id.edit_code)).setText(TestApp.server().smsCode("13700000005"));
        book.findViewById(R.id.tv_commit).performClick();
        assertEquals("com.raldaren.module_mine.appointment.AppointSuccessActivity", MineScreens.started(book));
    }

    @Test
    public void theEyeShieldTintsTheOverlayAndTurnsItOff() throws Exception {
        // Overlay permission is granted first; no login is needed for this service.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = mineTab(null);
        tap(main.findViewById(R.id.recycler_service), "护眼模式");
        EyesShieldActivity eyes = follow(main);
        // The overlay is a dialog held by the application, and it starts hidden.
        Dialog overlay = ((CommBaseApplication) RuntimeEnvironment.getApplication()).getWindowDialog();
        assertFalse(overlay.isShowing());
        assertEquals("退出护眼模式", text(eyes, R.id.tv_change_title));

        eyes.findViewById(R.id.cv_yellow).performClick();
        assertTrue(overlay.isShowing());
        View tint = overlay.findViewById(R.id.ll_main);
        // Yellow sets the tint to argb(133, 88, 73, 100); moving `sb_b` to 30 changes only the
        // last component, to 70.
        assertEquals(Color.argb(133, 88, 73, 100), ((ColorDrawable) tint.getBackground()).getColor());
        ((SeekBar) eyes.findViewById(R.id.sb_b)).setProgress(30);
        assertEquals(Color.argb(133, 88, 73, 70), ((ColorDrawable) tint.getBackground()).getColor());
        // The default of 5 can't produce the expected 1, so this proves yellow saved mode 1.
        assertEquals(1, SharedPreferencesUtil.getInstance(eyes).getInt("currentMode", 5));

        eyes.findViewById(R.id.cv_dis).performClick();
        assertFalse(overlay.isShowing());
        // Here the default is 0, so reading 5 proves that turning the shield off stored 5.
        assertEquals(5, SharedPreferencesUtil.getInstance(eyes).getInt("currentMode", 0));
    }
}
