package com.raldaren.yhxlapp;

import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.raldaren.module_common.base.CommBaseApplication;

import java.lang.reflect.Method;

/**
 * The application: the modules' shared base, plus the route tables that ARouter's build
 * plugin would register on a device build.
 */
public class App extends CommBaseApplication {

    @Override
    public void onCreate() {
        registerRoutes();
        super.onCreate();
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
     * Push (JPush) is a device service that isn't part of this build; nothing to start.
     */
    @Override
    public void initJPush() {
    }

    /**
     * Analytics (UMeng) isn't part of this build either.
     */
    @Override
    public void initUMConfig() {
    }
}
