/*
 * Checks the lock-screen services. The app's start requests the lock service and then the
 * keep-alive service, and a screen-off broadcast opens the lock screen only while the lock service
 * is alive. The keep-alive service starts the lock service and starts it again after it is
 * destroyed.
 */
package com.raldaren.module_lock;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.raldaren.module_lock.activity.ScreenActivity;
import com.raldaren.module_lock.server.KeepLockService;
import com.raldaren.module_lock.server.LockScreenService;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application, used to read the services and activities it was asked to start;
     * each test gets fresh fields.
     */
    private final ShadowApplication shadowApp = shadowOf(app);

    @Test
    public void screenOffWithTheServiceRunningOpensTheLockScreen() throws Exception {
        // The app's start asks for both services.
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(KeepLockService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        // The service is created and not destroyed, so it is alive when the screen turns off; the
        // next test destroys it and sees nothing start.
        Robolectric.buildService(LockScreenService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.waitFor(() -> true, 0);

        Intent lock = shadowApp.getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), lock.getComponent().getClassName());
        ScreenActivity screen = Screens.open(lock);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contentview).getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterTheLockServiceStopsTheScreenGoingOffOpensNothing() {
        Robolectric.buildService(LockScreenService.class).create().destroy();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.waitFor(() -> true, 0);

        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void keepAliveStartsTheLockServiceAndRestartsItWhenItIsKilled() {
        // Clears the starts queued by the app's own start, so the next start read comes from the
        // keep-alive service.
        shadowApp.clearStartedServices();
        Robolectric.buildService(KeepLockService.class).create();
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // Destroying the lock service must lead to a new start request for it, read after the main
        // looper has run.
        Robolectric.buildService(LockScreenService.class).create().destroy();
        Screens.waitFor(() -> true, 0);

        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }
}
