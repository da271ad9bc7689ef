// Stand-in for jsbridge DefaultHandler, written from the app's calls; not the library's code.
package com.github.lzyzsd.jsbridge;

/** Used for messages no named handler takes: answers with an empty string. */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
