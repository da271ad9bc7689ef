/*
 * Tests the splash activity's start paths. On a first start the privacy dialog appears; agreeing
 * stores isAllow and leads through a four-page guide to the main screen, and disagreeing closes
 * the splash. A later start with isAllow set and isFirst cleared goes straight to the main screen
 * after loading the welcome text and the user. A pending isNewInstall flag makes the splash remove
 * the downloaded apk.
 */
package com.raldaren.module_login.splash;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.dialog.PrivacyDialog;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.HomeUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_login.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Starts the splash with the package's launcher intent, so it receives the intent a
        // home-screen launch would give it.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static PrivacyDialog privacyDialog(SplashActivity splash) {
        PrivacyDialog[] dialog = new PrivacyDialog[1];
        // The dialog is a fragment added after setup, so the fragment manager is searched until
        // one appears; the array lets the lambda record it.
        Screens.waitFor(() -> {
            for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PrivacyDialog) {
                    dialog[0] = (PrivacyDialog) fragment;
                }
            }
            return dialog[0] != null;
        }, 5000);
        return dialog[0];
    }

    @Test
    public void firstStartAgreeLeadsThroughTheGuideToTheMainScreen() throws Exception {
        SplashActivity splash = launch();
        privacyDialog(splash).getView().findViewById(R.id.tv_agree).performClick();
        assertTrue(SharedPreferencesUtil.getInstance(splash).getBoolean("isAllow", false));

        Intent guideIntent = Screens.nextStarted(splash, 15000);
        assertEquals(FirstSplashActivity.class.getName(), guideIntent.getComponent().getClassName());
        FirstSplashActivity guide = Screens.open(guideIntent);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());

        // Jumps to the last page without animation and lets the looper run, then gets that page's
        // fragment from the adapter; tapping its image opens the main screen.
        pager.setCurrentItem(3, false);
        Screens.waitFor(() -> true, 0);
        SplashImageFragment last = (SplashImageFragment) pager.getAdapter().instantiateItem(pager, 3);
        last.getView().findViewById(R.id.image_view).performClick();
        Intent main = Screens.nextStarted(guide, 5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheSplash() {
        SplashActivity splash = launch();
        privacyDialog(splash).getView().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Read with default false, so the agreement flag must be unset or false after the user
        // disagrees.
        assertFalse(SharedPreferencesUtil.getInstance(splash).getBoolean("isAllow", false));
    }

    @Test
    public void laterStartLoadsTheWelcomeAndTheUserThenOpensTheMainScreen() throws Exception {
        Screens.login("13700000001");
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.getInstance(context).putSP("isAllow", true);
        SharedPreferencesUtil.getInstance(context).putSP("isFirst", false);

        SplashActivity splash = launch();
        Intent main = Screens.nextStarted(splash, 15000);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Once the splash has loaded it, the welcome text must contain a line break and no &.
        assertTrue(HomeUtil.getWelcomeSpeech().contains("\n"));
        assertFalse(HomeUtil.getWelcomeSpeech().contains("&"));
        assertTrue(UserInfoUtil.getNickName().length() > 0);
    }

    @Test
    public void afterAnUpdateWasInstalledTheDownloadedApkIsDeletedOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = new File(FileUtil.getFileDir(), "congya.apk");
        assertTrue(apk.createNewFile());
        SharedPreferencesUtil.getInstance(context).putSP("isNewInstall", true);

        launch();

        // isNewInstall is read with default true, so this check passes only if the splash wrote it
        // as false while deleting congya.apk.
        assertFalse(apk.exists());
        assertFalse(SharedPreferencesUtil.getInstance(context).getBoolean("isNewInstall", true));
    }
}
