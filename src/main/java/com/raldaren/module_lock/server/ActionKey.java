/*
 * Broadcast action names that the two lock services send when they are destroyed.
 */
package com.raldaren.module_lock.server;

public class ActionKey {
    public static final String ACTION_KILL_LOCKSERVICE   = "com.raldaren.kill_lockserice";//结束锁屏
    public static final String ACTION_KILL_KEEPLOCKSERVICE   = "com.raldaren.kill_keep_lockserice";//结束守护的进程
}
