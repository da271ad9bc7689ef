/*
 * Tracks activities through the application's lifecycle callbacks. Every created activity joins
 * the first list, and callers add chosen ones to a second list so they can be finished as a group.
 * Destruction removes an activity from both lists, so neither list keeps a destroyed activity.
 */
package com.raldaren.module_basic.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, and apart from them the ones added for closing together.
 */
public class ExActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> activityList = new ArrayList<>();

    public void finishActivities() {
        // Loops over a copy, since the list can change while the loop runs, for example through
        // onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void finshOtherActivities(Activity current) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }

    public void addActivity(Activity activity) {
        // Duplicate adds are ignored, so each activity appears once and is finished only once per
        // finshActivityList call.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void finshActivityList() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Cleared at once; the destroy callback would also remove each entry later, which is
        // harmless.
        activityList.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        activityList.remove(activity);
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
}
