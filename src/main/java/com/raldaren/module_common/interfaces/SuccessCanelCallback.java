package com.raldaren.module_common.interfaces;

/**
 * Generic callback: successCallback gets a typed value, cancelCallback a String.
 */
public interface SuccessCanelCallback<T> {
    void successCallback(T mT);

    void cancelCallback(String mString);
}
