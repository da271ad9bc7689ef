// Stand-in for MobTools UIHandler, written from the app's calls; not the library's code.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs a callback with the message on the main thread. */
public class UIHandler {

    public static boolean sendMessage(final Message msg, final Handler.Callback callback) {
        return new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        });
    }

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        Message msg = new Message();
        msg.what = what;
        return sendMessage(msg, callback);
    }
}
