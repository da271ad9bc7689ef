// Stand-in for iFlytek SpeechUtility, written from the app's calls; not the library's code.
package com.iflytek.cloud;

import android.content.Context;

/** Holds the init parameters; no speech engine is loaded. */
public class SpeechUtility {

    private static SpeechUtility sUtility;
    private final Context mContext;
    private final String mParams;

    private SpeechUtility(Context context, String params) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mParams = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility(context, params);
        }
        return sUtility;
    }

    public static SpeechUtility getUtility() {
        return sUtility;
    }

    public String getParameter(String key) {
        return mParams;
    }

    public boolean destroy() {
        sUtility = null;
        return true;
    }
}
