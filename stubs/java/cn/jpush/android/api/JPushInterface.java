// Stand-in for JPush JPushInterface, written from the app's calls; not the library's code.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps the alias and the push state locally; no push service is contacted. The last
 * (sequence, alias) pair can be read back with getAlias / getLastSequence. Push counts as stopped
 * until init has run and after stopPush; like the real service, a stop outlasts a new start
 * (init) until resumePush.
 */
public class JPushInterface {

    private static volatile String sAlias;
    private static volatile int sLastSequence = -1;
    private static volatile boolean sDebugMode;
    private static volatile boolean sInitialised;
    private static volatile boolean sStopped;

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

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void init(Context context) {
        sInitialised = true;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return !sInitialised || sStopped;
    }
}
