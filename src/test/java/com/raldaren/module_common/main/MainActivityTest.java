/*
 * Tests the main screen's tab host and its start-up checks under Robolectric, and exposes openMain
 * and selectTab for other test classes that need to reach a tab. A tab is chosen by clicking a
 * child of the bottom RecyclerView and read back through the ViewPager's MainPagerAdapter. Dialogs
 * are found by polling the support fragment manager. The update tests first make the connectivity
 * shadow report a connected Wi-Fi network, then check the update dialog and the apk file in
 * FileUtil's directory.
 */
package com.raldaren.module_common.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.raldaren.assessment.main.AssessmentMainFragment;
import com.raldaren.module_common.R;
import com.raldaren.module_common.dialog.AssessmentDialog;
import com.raldaren.module_common.dialog.UpdateDialog;
import com.raldaren.module_common.main.adapter.MainPagerAdapter;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_decompress.main.MainNewFragment;
import com.raldaren.module_mine.MineFragment;
import com.raldaren.module_order.mainorder.OrderMainNewFragment;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The main screen as the splash opens it, with its first tab shown. */
    public static MainActivity openMain() {
        // Builds a fresh controller; the private overload also serves tests that must keep the
        // controller to send it intents later.
        return openMain(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * setup drives the activity through its lifecycle until it is visible. Screens.waitFor is then
     * called once, with an already-true condition and no time limit, before the screen is
     * returned.
     */
    private static MainActivity openMain(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        Screens.waitFor(() -> true, 0);
        return main;
    }

    /** Shows tab i through the bottom bar and returns its fragment. */
    public static Fragment selectTab(MainActivity main, int i) {
        RecyclerView bar = main.findViewById(R.id.recy_bottom);
        // Clicks child i of the bar, so only indexes of items the bar has laid out work; the tests
        // use 0 to 3.
        bar.getChildAt(i).performClick();
        Screens.waitFor(() -> true, 0);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The fragment is read from the adapter's current fragment rather than looked up by i, so
        // it reflects what the pager shows after the click.
        return ((MainPagerAdapter) pager.getAdapter()).getCurrentFragment();
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // A one-slot array holds the match because the lambda can capture only effectively final
        // locals. If several fragments match, the last one in the manager's list is returned.
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        }, 10000);
        return type.cast(found[0]);
    }

    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network as the active network, the state the update tests set
        // before the main screen opens.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void theBottomBarSwitchesTheFourTabs() {
        MainActivity main = openMain();
        Class<?>[] tabs = {MainNewFragment.class, AssessmentMainFragment.class, OrderMainNewFragment.class, MineFragment.class};
        // Tabs are visited from last to first, so each step moves away from the current page,
        // starting from tab 0 shown on open. Each step checks both the fragment class and the
        // pager index.
        for (int i : new int[]{3, 2, 1, 0}) {
            assertEquals(tabs[i], selectTab(main, i).getClass());
            assertEquals(i, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        }
    }

    @Test
    public void anIndexDeliveredToTheRunningScreenSelectsThatTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = openMain(controller);
        // newIntent delivers the extra to the activity that is already running, so this covers
        // index 2 arriving after creation.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("index", 2));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void backGoesToTheHomeScreen() {
        MainActivity main = openMain();
        // Only a back key-down is sent. The screen must start a home-category intent and must not
        // finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void onWifiANewerVersionIsDownloadedAndShown() {
        onWifi();
        MainActivity main = openMain();
        UpdateDialog dialog = shown(main, UpdateDialog.class);
        assertEquals("V 1.0.1", ((TextView) dialog.getView().findViewById(R.id.tv_version)).getText().toString());
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_detail)).getText().toString().contains("新增事项标签管理"));
        // A non-empty congya.apk in FileUtil's directory shows the download ran.
        assertTrue(new File(FileUtil.getFileDir(), "congya.apk").length() > 0);
    }

    @Test
    public void anApkAlreadyDownloadedIsOfferedWithoutAsking() throws Exception {
        onWifi();
        // createNewFile returns false for an existing file, so this also requires that no apk was
        // left in place. The empty file then makes the dialog show its ready-to-install text.
        assertTrue(new File(FileUtil.getFileDir(), "congya.apk").createNewFile());
        MainActivity main = openMain();
        UpdateDialog dialog = shown(main, UpdateDialog.class);
        assertEquals("新版本已经准备好啦！\n动动手指更新一下吧", ((TextView) dialog.getView().findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void withoutANewerVersionNothingShows() throws Exception {
        onWifi();
        Context context = RuntimeEnvironment.getApplication();
        // Sets the installed versionCode to 2 so that the version the server offers is not newer.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        MainActivity main = openMain();
        // A real sleep lets work off the main thread finish before the fragments are read, because
        // the absence of a dialog can't be waited for.
        Thread.sleep(1500);
        Screens.waitFor(() -> true, 0);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof UpdateDialog);
        }
        assertFalse(new File(FileUtil.getFileDir(), "congya.apk").exists());
    }

    @Test
    public void aPendingAssessmentIsOfferedAndOpensItsDetail() {
        Screens.login("13700000010");
        MainActivity main = openMain();
        selectTab(main, 1);
        AssessmentDialog dialog = shown(main, AssessmentDialog.class);
        TextView detail = dialog.getView().findViewById(R.id.tv_detail);
        Screens.waitFor(() -> detail.getText().toString().contains("《近期情绪状态自评》"), 10000);

        // The commit button must start the detail screen for assessment 101.
        dialog.getView().findViewById(R.id.tv_commit).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.raldaren.assessment.detail.AssessDetailActivity", next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("assessmentId"));
    }
}
