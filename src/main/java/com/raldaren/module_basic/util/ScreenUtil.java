/*
 * Screen metric helpers for the status bar, navigation bar and screen sizes, plus dp/px
 * conversion, mostly delegating to QMUIDisplayHelper. The navigation bar height depends on
 * checkDeviceHasNavigationBar, which reads a framework resource and then a system property.
 */
package com.raldaren.module_basic.util;

import android.content.Context;
import android.content.res.Resources;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.module_basic.app.ExApplication;

import java.lang.reflect.Method;

public class ScreenUtil {
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return QMUIDisplayHelper.getStatusBarHeight(context);
    }


    /**
     * 获取是否存在NavigationBar
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // This is a framework bool resource; an id of 0 means the platform lacks it, which leaves
        // the default of false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is read by reflection. A qemu.hw.mainkeys value of 1 means no bar
            // and 0 forces one. Any other value, or an exception, keeps the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * 获取NavigationBar高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        // Returns 0 when no bar is reported or the navigation_bar_height dimen is missing.
        if (checkDeviceHasNavigationBar(context)) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return navigationBarHeight;
    }

    /**
     * @return 0:width, 1:height
     */
    public static int[] getScreenDispaly(Context context) {
        return QMUIDisplayHelper.getRealScreenSize(context);
    }

    /**
     * 获取屏幕的宽度px
     */
    public static int getDisplayWidth(Context context) {
        return QMUIDisplayHelper.getScreenWidth(context);
    }

    /**
     * 获取屏幕的高度px
     */
    public static int getDisplayHight(Context context) {
        return QMUIDisplayHelper.getScreenHeight(context);
    }

    /**
     * The context is ignored; dip2px(int) reads metrics from the ExApplication application
     * context.
     */
    public static int dip2px(Context context, int dip) {
        return dip2px(dip);
    }

    public static int dip2px(int dip) {
        int densityDpi = QMUIDisplayHelper.getDisplayMetrics(ExApplication.getInstance().getApplicationContext()).densityDpi;
        // Conversion by density bucket: below 240 dpi the value doubles (10 dip becomes 20). From
        // 240 to 299 it is multiplied by 1.5 and truncated (5 becomes 7). From 300 up,
        // QMUIDisplayHelper.dpToPx converts it.
        if (densityDpi >= 240 && densityDpi < 300) {
            return (int) (1.5 * dip);
        } else if (densityDpi < 240) {
            return 2 * dip;
        }
        return QMUIDisplayHelper.dpToPx(dip);
    }

    public static int px2dip(Context context, int pxValue) {
        return QMUIDisplayHelper.px2dp(context, pxValue);
    }

}
