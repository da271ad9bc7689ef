// Stand-in for jsbridge CallBackFunction, written from the app's calls; not the library's code.
package com.github.lzyzsd.jsbridge;

/** Receives the answer to a bridge message. */
public interface CallBackFunction {
    void onCallBack(String data);
}
