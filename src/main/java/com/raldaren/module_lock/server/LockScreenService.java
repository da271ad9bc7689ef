/*
 * Service that, while running, listens for the screen turning off and then opens ScreenActivity by
 * its /lockscreen/activity/screen route. The receiver lives only between onCreate and onDestroy.
 */
package com.raldaren.module_lock.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class LockScreenService extends Service {

    private LockScreenReceiver mScreenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mScreenReceiver = new LockScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen-off cannot be received by a receiver declared in the manifest, so the running
        // service registers for it at runtime.
        registerReceiver(mScreenReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenReceiver);
        // KeepLockService starts this service again when it hears of its end.
        sendBroadcast(new Intent(ActionKey.ACTION_KILL_LOCKSERVICE));
        super.onDestroy();
    }

    public class LockScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Switching on a null string would throw, so a missing action ends here.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    // The launch starts from the service's context rather than from an activity,
                    // and ARouter then adds the new-task flag that such a launch needs.
                    ARouter.getInstance().build("/lockscreen/activity/screen").navigation(getBaseContext());
                    break;
            }
        }
    }
}
