// Stand-in for AndPermission 2 AndPermission, written from the app's calls; not the library's code.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * AndPermission.with(host).runtime().permission(...).onGranted(..).onDenied(..).start().
 * This stand-in never shows the system prompt: start() reports onGranted when the context already
 * holds every requested permission (ContextCompat.checkSelfPermission), otherwise onDenied with
 * the missing ones.
 */
public class AndPermission {

    public static Options with(Context context) {
        return new Options(context);
    }

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    public static Options with(android.support.v4.app.Fragment fragment) {
        return new Options(fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext());
    }

    public static Options with(android.app.Fragment fragment) {
        return new Options(fragment.getActivity());
    }

    /**
     * Whether any of the denied permissions was denied "for good" (never ask again). The stand-in
     * never asks the user, so nothing is ever permanently denied: always false.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(android.support.v4.app.Fragment fragment,
                                                    List<String> deniedPermissions) {
        return false;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return RuntimeOption.missing(context, permissions).isEmpty();
    }

    /** What with(...) returns. */
    public static class Options {
        private final Context mContext;

        Options(Context context) {
            mContext = context;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(mContext);
        }
    }
}
