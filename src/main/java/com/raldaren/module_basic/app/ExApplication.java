/*
 * Base Application that, on startup, tracks activities through a lifecycle listener, configures
 * the shared Retrofit client, installs a global RxJava error handler and initializes ARouter.
 * Every outgoing request gets userId and sessionId headers read through lazy getters that fall
 * back to SharedPreferences. As a result, values set with the setters reach later requests and
 * survive restarts. Subclasses supply the debug flag and the push and analytics setup, while the
 * finish helpers hand activity closing to the lifecycle object.
 */
package com.raldaren.module_basic.app;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.client.KRetrofitConfig;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_basic.util.ToastUtils;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.Request;

public abstract class ExApplication extends MultiDexApplication implements BuglySet{
    /**
     * In-memory copies of the SharedPreferences values; empty means they are not loaded yet.
     */
    private String sessionId, userId; //用户登录唯一标识
    private ExActivityLifecycle lifecycle;

    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static ExApplication application;

    public ExApplication() {
        lifecycle = new ExActivityLifecycle();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(lifecycle);
        application = this;
        KRetrofitFactory.init(new KRetrofitConfig.Builder()
                .baseUrl("https://" + ServerUrl.serverHost)
                .retryOnConnectionFailure(false)
                .addInterceptor(chain -> {
                    Request orgRequest = chain.request();
                    Request request = orgRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("userId", getUserId_2())
                            .addHeader("sessionId", getSessionId())
                            .method(orgRequest.method(), orgRequest.body())
                            .build();
                    return chain.proceed(request);
                }).build());

        // An RxJava error that no subscriber handles is shown to the user as a toast with its
        // message, instead of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> ToastUtils.show(getInstance().getApplicationContext(), throwable.getMessage()));

        //Arouter
        if (deBug()) {
            // Logging and debug mode must be switched on before ARouter.init for them to take
            // effect.
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(this);
    }

    public String getSessionId() {
        // While the cache is empty, each call re-reads SharedPreferences, which default to an
        // empty string when nothing was stored.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("sessionId", "");
        }
        return sessionId;
    }


    public boolean deBug() {
        return isDebug();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Written both to memory and to SharedPreferences, so the next request and a later process
        // both see it.
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("sessionId", sessionId);
    }

    public String getUserId_2() {
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("userId", "");
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("userId", userId);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    public static ExApplication getInstance() {
        return application;
    }


    abstract public void initJPush();

    public abstract void initUMConfig();

    /**
     * 关闭所有的页面
     */
    public void finishAllActivity() {
        lifecycle.finishActivities();
    }

    /**
     * 使用时机：关闭其他Activity，只留当前Activity。
     * 例如：退出登录后关闭其他的Activity
     *
     * @param activity
     */
    public void finishOtherActivity(Activity activity) {
        lifecycle.finshOtherActivities(activity);
    }

    /**
     * 添加需要管理的Activity（用于关闭Activity）
     */
    public void addActivity(Activity activity) {
        lifecycle.addActivity(activity);
    }

    /**
     * 清空ActivityList
     */
    public void finishActivityList() {
        lifecycle.finshActivityList();
    }

    //arouter
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        ARouter.getInstance().destroy();
        // ARouter's resources are released before the base class finishes termination.
        super.onTerminate();
    }


}
