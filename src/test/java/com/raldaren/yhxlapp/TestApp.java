package com.raldaren.yhxlapp;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;

import java.lang.reflect.Field;
import com.raldaren.standin.StandInServer;

/**
 * The app as the tests start it: pointed at the stand-in server, which runs in this JVM.
 */
public class TestApp extends App {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        forgetPreviousTest();
        ServerUrl.serverHost = "127.0.0.1:" + server().port();
        ServerUrl.debServerHost = ServerUrl.serverHost;
        super.onCreate();
    }

    /**
     * Robolectric gives each test a new application but keeps the app's static singletons:
     * the preferences helper would keep the last test's file, ARouter its old context, and
     * ButterKnife's click debounce would stay shut if the last test's click was never released.
     */
    private static void forgetPreviousTest() {
        try {
            set(SharedPreferencesUtil.class, "mSharedPreferencesUtil", null);
            set(ARouter.class, "hasInit", false);
            set(DebouncingOnClickListener.class, "enabled", true);
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
