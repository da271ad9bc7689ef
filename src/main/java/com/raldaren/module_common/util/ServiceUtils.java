/*
 * Reports whether a service with a given fully qualified class name is among the running services
 * from ActivityManager, scanning them in order and stopping at the first match.
 */
package com.raldaren.module_common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Service checks.
 */
public class ServiceUtils {

    /**
     * Whether a service of this app with the fully qualified class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        // A missing ActivityManager or service list counts as not running; className must not be
        // null, since equals is called on it.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list without a cap.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
