/*
 * Checks that an application start applies the stored push switch: with "jpush" stored false,
 * JPush ends up stopped, and with true it is running. startWithPush writes both preferences and
 * then calls onCreate again on the same application, so the second start sees the changed value.
 */
package com.raldaren.yhxlapp;

import android.app.Application;

import com.raldaren.module_basic.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    /** The next start of the app, with what the settings screen stored. */
    private static Application startWithPush(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.getInstance(app).putSP("isAllow", true);
        // Both values are written before onCreate so that the start below finds them.
        SharedPreferencesUtil.getInstance(app).putSP("jpush", on);
        app.onCreate();
        return app;
    }

    @Test
    public void aStartFollowsTheSettingsPushSwitch() {
        Application app = startWithPush(false);
        assertTrue(JPushInterface.isPushStopped(app));

        app = startWithPush(true);
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
