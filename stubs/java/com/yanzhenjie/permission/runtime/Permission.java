// Stand-in for AndPermission 2 runtime.Permission, written from the app's calls; not the library's code.
package com.yanzhenjie.permission.runtime;

/** Android permission names and the groups the app asks for. */
public final class Permission {

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    private Permission() {
    }

    public static final class Group {
        public static final String[] STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        public static final String[] CAMERA = new String[]{Permission.CAMERA};
        public static final String[] MICROPHONE = new String[]{RECORD_AUDIO};
        /**
         * Only READ_PHONE_STATE here, while AndPermission's PHONE group also lists call
         * permissions such as CALL_PHONE.
         */
        public static final String[] PHONE = new String[]{READ_PHONE_STATE};
        public static final String[] LOCATION = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

        private Group() {
        }
    }
}
