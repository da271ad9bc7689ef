package com.raldaren.module_common.interfaces;

/**
 * Generic callback: onCommit delivers a typed value, onCancel carries none.
 */
public interface DialogCallBack<T> {
    void onCommit(T data);

    void onCancel();
}
