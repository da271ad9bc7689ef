// Stand-in for QMUI 1.x QMUIStatusBarHelper, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * "Light mode" means dark icons on a light status bar (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR),
 * "dark mode" clears that flag. Both return false below API 23, where the flag doesn't exist.
 */
public class QMUIStatusBarHelper {

    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightFlag(activity, true);
    }

    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightFlag(activity, false);
    }

    private static boolean setLightFlag(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < 23) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
