// Stand-in for Sofia (customised API used by the app), written from the app's calls; not the library's code.
package com.yanzhenjie.sofia;

import android.app.Activity;

/**
 * Entry point: Sofia.getSofia().with(activity) returns a Bar that edits the activity window's
 * status and navigation bars. Sofia.cancel() drops the reference to the last activity.
 */
public class Sofia {

    private static final Sofia sInstance = new Sofia();
    private Bar mBar;

    private Sofia() {
    }

    public static Sofia getSofia() {
        return sInstance;
    }

    public Bar with(Activity activity) {
        mBar = new Bar(activity);
        return mBar;
    }

    /** Releases the activity held by the last with(...) call. */
    public static void cancel() {
        if (sInstance.mBar != null) {
            sInstance.mBar.release();
            sInstance.mBar = null;
        }
    }
}
