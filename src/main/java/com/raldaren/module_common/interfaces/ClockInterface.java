package com.raldaren.module_common.interfaces;

/**
 * Callback pair: onTik takes a millisecond value, onFinsh takes nothing.
 */
public interface ClockInterface {
    void onTik(long millisUntilFinishedl);

    void onFinsh();
}
