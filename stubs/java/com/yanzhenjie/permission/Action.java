// Stand-in for AndPermission 2 Action, written from the app's calls; not the library's code.
package com.yanzhenjie.permission;

/** Callback with the permissions a request ended with. */
public interface Action<T> {
    void onAction(T data);
}
