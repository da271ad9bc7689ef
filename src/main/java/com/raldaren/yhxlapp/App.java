package com.raldaren.yhxlapp;

import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_provider.LockServiceIProvider;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.CommBaseApplication;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Method;

/**
 * The application: the modules' shared base, plus the route tables that ARouter's build
 * plugin would register on a device build. It starts push once the user has consented (on the
 * first start the splash does so after consent) and the lock-screen services.
 */
public class App extends CommBaseApplication {

    @Override
    public void onCreate() {
        registerRoutes();
        super.onCreate();
        if (SharedPreferencesUtil.getInstance(this).getBoolean("isAllow", false)) {
            initJPush();
        }
        startLockScreen();
    }

    /**
     * The lock-screen provider starts the service that shows the lock screen when the screen goes
     * off, and its keep-alive companion.
     */
    private void startLockScreen() {
        LockServiceIProvider provider = (LockServiceIProvider) ARouter.getInstance().build("/lockscreen/service/screen").navigation();
        provider.startLockScreenService();
        provider.startKeepLockService();
    }

    /**
     * ARouter finds its tables by scanning dex files; they are registered here by name instead,
     * which also marks them registered so init skips the scan.
     */
    private void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
                    "ARouter$$Root$$app", "ARouter$$Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Starts push, then follows the settings screen's "jpush" switch (on by default), which the
     * settings screen says takes effect on the next start: off keeps push stopped.
     */
    @Override
    public void initJPush() {
        JPushInterface.setDebugMode(isDebug());
        JPushInterface.init(this);
        if (SharedPreferencesUtil.getInstance(this).getBoolean("jpush", true)) {
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
        } else {
            JPushInterface.stopPush(this);
        }
    }

    /**
     * Analytics (UMeng) isn't part of this build either.
     */
    @Override
    public void initUMConfig() {
    }
}
