// Stand-in for QMUI 1.x QMUISwipeBackActivityManager, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of live activities, registered once through init(Application). */
public class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {

    private static QMUISwipeBackActivityManager sInstance;
    private static Application sApplication;
    private final List<Activity> mActivityStack = new ArrayList<>();

    private QMUISwipeBackActivityManager() {
    }

    /** Registers once per Application instance (a new Application gets a fresh stack). */
    public static void init(Application application) {
        if (sInstance == null || sApplication != application) {
            if (sInstance != null && sApplication != null) {
                sApplication.unregisterActivityLifecycleCallbacks(sInstance);
            }
            sInstance = new QMUISwipeBackActivityManager();
            sApplication = application;
            application.registerActivityLifecycleCallbacks(sInstance);
        }
    }

    public static QMUISwipeBackActivityManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("QMUISwipeBackActivityManager.init() has not been called");
        }
        return sInstance;
    }

    /** The activity just below the given one in the stack, or null. */
    public Activity getPenultimateActivity(Activity current) {
        int index = mActivityStack.indexOf(current);
        if (index > 0) {
            return mActivityStack.get(index - 1);
        }
        return null;
    }

    public boolean canSwipeBack() {
        return mActivityStack.size() > 1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityStack.remove(activity);
    }
}
