/*
 * Robolectric tests that drive the settings screen reached from the mine tab. Each test opens the
 * screen through settings, taps rows by their visible text, and checks labels, stored preferences,
 * started intents and shown dialog fragments. The cache test writes a file of known size into
 * FileUtil's directory before the screen opens, so the size the screen shows can be predicted. The
 * update tests first let the shadowed package manager allow package installs, and one of them also
 * raises the installed version code. The logout test saves the user id and session before logging
 * out, then restores them to ask the user-center endpoint about that session.
 */
package com.raldaren.module_mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.dialog.UpdateDialog;
import com.raldaren.module_common.download.DownLoadDialog;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.logout.LogoutActivity;
import com.raldaren.module_mine.setting.AboutActivity;
import com.raldaren.module_mine.setting.SettingActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_mine.MineScreens.follow;
import static com.raldaren.module_mine.MineScreens.mineTab;
import static com.raldaren.module_mine.MineScreens.tap;
import static com.raldaren.module_mine.MineScreens.tapInDialog;
import static com.raldaren.module_mine.MineScreens.waitText;
import static com.raldaren.module_mine.MineScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Taps the "系统设置" row in the main activity's settings list and returns what follow yields,
     * typed as SettingActivity by the return type. ClassNotFoundException is declared only because
     * follow declares it.
     */
    private static SettingActivity settings(MainActivity main) throws ClassNotFoundException {
        tap(main.findViewById(R.id.recycler_setting), "系统设置");
        return follow(main);
    }

    /**
     * Polls the activity's support fragment manager for up to 10000 ms until a fragment of the
     * given type is attached, then returns it. The one-element array carries the find out of the
     * lambda, since a lambda can capture only effectively final locals. If several fragments
     * match, the last one in the manager's list wins. If nothing was found, found[0] stays null
     * and type.cast passes the null through.
     */
    private static <T extends Fragment> T shown(AppCompatActivity a, Class<T> type) {
        Object[] found = new Object[1];
        Screens.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        }, 10000);
        return type.cast(found[0]);
    }

    /**
     * Makes the shadowed package manager report that the app may request package installs. Both
     * update tests call this before opening the screen.
     */
    private static void installsAllowed() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(c.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @Test
    public void theCacheIsMeasuredAndClearedAndPushSwitches() throws Exception {
        // Extends a new file in the app's file directory to 3,000,000 bytes without writing any
        // data, so the screen shows "3MB". Try-with-resources closes the file before the screen
        // measures the directory.
        try (RandomAccessFile f = new RandomAccessFile(new File(FileUtil.getFileDir(), "cached.mp3"), "rw")) {
            f.setLength(3_000_000);
        }
        SettingActivity settings = settings(mineTab("13700000004"));
        assertEquals("3MB", text(settings, R.id.tv_cache));
        // Clearing asks for confirmation in a dialog. Only after "确定" does the same directory
        // measure "0KB".
        tap(settings, "清除缓存");
        tapInDialog("确定");
        assertEquals("0KB", text(settings, R.id.tv_cache));

        // Push starts on, and one tap flips both the label and the stored "jpush" flag. The flag
        // is read with default true, so a key that was never written also fails the last
        // assertion.
        assertEquals("已开启", text(settings, R.id.tv_notice));
        tap(settings, "消息推送");
        assertEquals("已关闭", text(settings, R.id.tv_notice));
        assertFalse(SharedPreferencesUtil.getInstance(settings).getBoolean("jpush", true));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() throws Exception {
        // The about page needs no account, so null is passed where other tests pass a phone
        // number.
        SettingActivity settings = settings(mineTab(null));
        tap(settings, "关于我们");
        AboutActivity about = follow(settings);
        assertEquals("1.0", text(about, R.id.tv_version));
        // Each pair holds the link text to tap and the "title" extra that the started agreement
        // screen must carry. The target is checked by class-name string rather than by class
        // literal.
        String[][] links = {{"《用户服务协议》", "用户服务协议"}, {"《用户隐私声明》", "用户隐私声明"}, {"公司介绍", "公司介绍"}};
        for (String[] link : links) {
            tap(about, link[0]);
            // Each pass reads the next intent the about screen started, waiting up to 5000 ms, so
            // every link is checked against its own intent.
            Intent next = Screens.nextStarted(about, 5000);
            assertEquals("com.raldaren.module_member.WebViewAgreement", next.getComponent().getClassName());
            assertEquals(link[1], next.getStringExtra("title"));
        }
    }

    @Test
    public void logoutClearsTheUserAndResetsTheTab() throws Exception {
        MainActivity main = mineTab("13700000004");
        // The id and session are read before logout clears them. The last step needs them to query
        // the server with the old session.
        String userId = UserInfoUtil.getUserId();
        String session = ExApplication.getInstance().getSessionId();
        SettingActivity settings = settings(main);
        tap(settings, "退出登录");
        // Logout finishes the settings activity. Waiting on isFinishing keeps the checks below
        // from running before the logout has taken effect.
        Screens.waitFor(settings::isFinishing, 10000);
        // A cleared id may be null or empty. Mapping null to "" lets either pass.
        assertEquals("", UserInfoUtil.getUserId() == null ? "" : UserInfoUtil.getUserId());
        assertEquals("注册/登录", text(main, R.id.tv_nickname));
        assertEquals("0", text(main, R.id.tv_itemCount));
        assertFalse(main.findViewById(R.id.tv_num).isShown());

        // settings offer no account rows any more, and the old session is over
        SettingActivity loggedOut = settings(main);
        // With no user logged in, the logout, detail and cancellation rows must all be hidden.
        assertFalse(loggedOut.findViewById(R.id.tv_login_out).isShown());
        assertFalse(loggedOut.findViewById(R.id.tv_mine_detail).isShown());
        assertFalse(loggedOut.findViewById(R.id.tv_cancel).isShown());
        // The saved id and session are put back so the request carries the pre-logout session.
        // blockingFirst waits for the first response, and isExpireLogin being true shows the
        // server no longer accepts that session.
        UserInfoUtil.setUserId(userId);
        UserInfoUtil.setSessionId(session);
        Map<String, Object> form = new HashMap<>();
        form.put("id", userId);
        assertTrue(KRetrofitFactory.createService(MineServerApi.class)
                .inUserCenter(ServerUrl.getUrl(MineMethodPath.UserCenter), form).blockingFirst().isExpireLogin());
    }

    @Test
    public void accountDeletionIsAppliedForAndCancelled() throws Exception {
        SettingActivity settings = settings(mineTab("13700000005"));
        tap(settings, "注销账户");
        LogoutActivity logout = follow(settings);
        // The detail text masks the middle four digits of the phone. The commit button is awaited
        // until it reads "申请注销", then confirming the dialog finishes the screen.
        assertTrue(text(logout, R.id.tv_detail).startsWith("如您将137****0005所绑定的账户注销"));
        waitText(logout.findViewById(R.id.tv_commit), "申请注销");
        tap(logout, "申请注销");
        tapInDialog("确定");
        Screens.waitFor(logout::isFinishing, 10000);

        // Later screens are built straight from an intent carrying the same phone extra instead of
        // going back through settings. The button then reads "取消注销" while the application is
        // pending.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class).putExtra("phone", "13700000005");
        LogoutActivity pending = Robolectric.buildActivity(LogoutActivity.class, again).setup().get();
        waitText(pending.findViewById(R.id.tv_commit), "取消注销");
        tap(pending, "取消注销");
        tapInDialog("确定");
        Screens.waitFor(pending::isFinishing, 10000);

        // The same intent is reused after cancelling. The button is expected back at "申请注销".
        LogoutActivity cancelled = Robolectric.buildActivity(LogoutActivity.class, again).setup().get();
        Thread.sleep(300);
        waitText(cancelled.findViewById(R.id.tv_commit), "申请注销");
    }

    @Test
    public void aNewerVersionIsOfferedThenDownloadedWithProgress() throws Exception {
        installsAllowed();
        SettingActivity settings = settings(mineTab(null));
        tap(settings, "检查更新");
        // Here the server offers a newer version. Confirming "发现新版本" shows a DownLoadDialog, found
        // by polling the fragment manager.
        MineScreens.waitDialog("发现新版本");
        tapInDialog("确定");
        DownLoadDialog download = shown(settings, DownLoadDialog.class);
        // The circle view's id comes from module_common's R, the module whose R holds that id. Its
        // percent reaching 100 marks the end of the download.
        AnimatedCircleLoadingView circle = download.getView().findViewById(com.raldaren.module_common.R.id.circle_loading_view);
        Screens.waitFor(() -> circle.getPercent() == 100, 10000);
        // The download lands as "congya.apk" in FileUtil's directory. The install intent that
        // follows carries the APK MIME type and a content URI.
        assertTrue(new File(FileUtil.getFileDir(), "congya.apk").length() > 0);
        Intent install = Screens.nextStarted(settings, 10000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void theLatestVersionIsSaidSoAndADownloadedOneIsOfferedAtOnce() throws Exception {
        installsAllowed();
        Context c = RuntimeEnvironment.getApplication();
        // Raises the installed version code to 2 through the shadow's mutable package info. The
        // update check then answers with the toast "当前已经是最新版本了！".
        shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).versionCode = 2;
        SettingActivity settings = settings(mineTab(null));
        tap(settings, "检查更新");
        waitToast("当前已经是最新版本了！");

        // createNewFile returning true also shows no earlier "congya.apk" was left behind. With
        // the file present, a second check shows UpdateDialog even though the version is current.
        assertTrue(new File(FileUtil.getFileDir(), "congya.apk").createNewFile());
        tap(settings, "检查更新");
        assertNotNull(shown(settings, UpdateDialog.class));
    }
}
