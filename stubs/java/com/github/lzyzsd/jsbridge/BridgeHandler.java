// Stand-in for jsbridge BridgeHandler, written from the app's calls; not the library's code.
package com.github.lzyzsd.jsbridge;

/** Handles a message sent from the page's JavaScript. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
