package com.raldaren.module_common.interfaces;

/**
 * Single-method callback that reports one chosen index through onCommit.
 */
public interface DialogSelectCallBack {
    void onCommit(int position);
}
