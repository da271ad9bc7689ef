package com.raldaren.module_common.interfaces;

/**
 * Reports several positions as an int array, or a cancel.
 */
public interface DialogSelectMoreCallBack {
    void onCommit(int[] positons);

    void onCancel();
}
