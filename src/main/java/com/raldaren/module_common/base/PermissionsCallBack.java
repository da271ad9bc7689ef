/*
 * Callback pair reporting the outcome of a runtime permission request.
 */
package com.raldaren.module_common.base;

public interface PermissionsCallBack {
    /**
     * 授权回调
     */
    void onGranted();

    /**
     * 授权拒绝
     */
    void onDenied();
}
