package com.raldaren.module_common.interfaces;

/**
 * Callback with one argument-free notification method, payFinsh.
 */
public interface PayCallBack {
    void payFinsh();
}
