// Stand-in for XPopup XPopupUtils, written from the app's calls; not the library's code.
package com.lxj.xpopup.util;

import android.content.Context;

/** Window size helpers (from the display metrics). */
public class XPopupUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
