// Stand-in for AndPermission 2 runtime request, written from the app's calls; not the library's code.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** runtime() step of a request: choose the permissions, then the callbacks. */
public class RuntimeOption {

    private final Context mContext;

    RuntimeOption(Context context) {
        mContext = context;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mContext, permissions == null ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(permissions)));
    }

    public PermissionRequest permission(String[]... groups) {
        List<String> all = new ArrayList<>();
        if (groups != null) {
            for (String[] group : groups) {
                if (group != null) {
                    for (String permission : group) {
                        if (!all.contains(permission)) {
                            all.add(permission);
                        }
                    }
                }
            }
        }
        return new PermissionRequest(mContext, all);
    }

    static List<String> missing(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (context == null || ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    /** The request being built; start() decides and runs one callback. */
    public static class PermissionRequest {
        private final Context mContext;
        private final List<String> mPermissions;
        private Action<List<String>> mGranted;
        private Action<List<String>> mDenied;

        PermissionRequest(Context context, List<String> permissions) {
            mContext = context;
            mPermissions = permissions;
        }

        public PermissionRequest onGranted(Action<List<String>> granted) {
            mGranted = granted;
            return this;
        }

        public PermissionRequest onDenied(Action<List<String>> denied) {
            mDenied = denied;
            return this;
        }

        public void start() {
            // Only checks the permissions already held and never shows the system prompt, unlike
            // AndPermission, which asks the user for the missing ones before calling onGranted or
            // onDenied.
            List<String> denied = missing(mContext, mPermissions.toArray(new String[0]));
            if (denied.isEmpty()) {
                if (mGranted != null) {
                    mGranted.onAction(new ArrayList<>(mPermissions));
                }
            } else if (mDenied != null) {
                mDenied.onAction(denied);
            }
        }
    }
}
