// Stand-in for QMUI 1.x QMUIDisplayHelper, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/** Screen size and density numbers read from the real DisplayMetrics. */
public class QMUIDisplayHelper {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to px with the system density (no context needed, as the callers expect). */
    public static int dpToPx(int dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / getDisplayMetrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /** Full display size including system decorations: {width, height}. */
    public static int[] getRealScreenSize(Context context) {
        int[] size = new int[]{getScreenWidth(context), getScreenHeight(context)};
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && Build.VERSION.SDK_INT >= 17) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                Point point = new Point();
                display.getRealSize(point);
                if (point.x > 0 && point.y > 0) {
                    size[0] = point.x;
                    size[1] = point.y;
                }
            }
        }
        return size;
    }

    /** Height of the status bar from the framework dimension, 0 when undefined. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return 0;
    }
}
