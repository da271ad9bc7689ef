// Stand-in for JPush JPushInterface, written from the app's calls; not the library's code.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps the alias locally; no push service is contacted. The last (sequence, alias) pair can be
 * read back with getAlias / getLastSequence.
 */
public class JPushInterface {

    private static volatile String sAlias;
    private static volatile int sLastSequence = -1;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        sLastSequence = sequence;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        sLastSequence = sequence;
    }

    public static String getAlias() {
        return sAlias;
    }

    public static int getLastSequence() {
        return sLastSequence;
    }
}
