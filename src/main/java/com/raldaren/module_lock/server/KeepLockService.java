/*
 * Companion service that keeps LockScreenService running. On creation it starts that service if it
 * is not already running, and while it lives it restarts it each time the ACTION_KILL_LOCKSERVICE
 * broadcast arrives, which LockScreenService sends from onDestroy. Both starts go through the
 * LockServiceIProvider found at the /lockscreen/service/screen route. When it is destroyed itself,
 * it announces ACTION_KILL_KEEPLOCKSERVICE.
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
import com.example.module_provider.LockServiceIProvider;
import com.raldaren.module_common.util.ServiceUtils;

public class KeepLockService extends Service {

    private KeepServiceReceiver mKeepServiceReceive;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mKeepServiceReceive = new KeepServiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionKey.ACTION_KILL_LOCKSERVICE);
        registerReceiver(mKeepServiceReceive, intentFilter);

        // The class name is matched as a string, so renaming or moving LockScreenService without
        // updating this string breaks the check.
        boolean serviceRunning = ServiceUtils.isServiceRunning(this, "com.raldaren.module_lock.server.LockScreenService");

        if (!serviceRunning) {
            LockServiceIProvider lockServiceIProvider = (LockServiceIProvider) ARouter.getInstance().build("/lockscreen/service/screen").navigation();
            lockServiceIProvider.startLockScreenService();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver was registered at runtime, so it must be unregistered here or it leaks with
        // the destroyed service.
        unregisterReceiver(mKeepServiceReceive);
        sendBroadcast(new Intent(ActionKey.ACTION_KILL_KEEPLOCKSERVICE));
        super.onDestroy();
    }

    public class KeepServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(ActionKey.ACTION_KILL_LOCKSERVICE, intent.getAction())) {
                LockServiceIProvider lockServiceIProvider = (LockServiceIProvider) ARouter.getInstance().build("/lockscreen/service/screen").navigation();
                lockServiceIProvider.startLockScreenService();
            }
        }
    }
}
