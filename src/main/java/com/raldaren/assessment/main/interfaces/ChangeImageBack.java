/*
 * Declares a single no-argument callback, autoChange, for implementers.
 */
package com.raldaren.assessment.main.interfaces;

/**
 * 轮播动画回调自动切换动画
 */

public interface ChangeImageBack {
    void autoChange();
}
