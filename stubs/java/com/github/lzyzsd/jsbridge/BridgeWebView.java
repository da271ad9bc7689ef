// Stand-in for jsbridge BridgeWebView, written from the app's calls; not the library's code.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with named Java handlers for page messages. Pages reach them through the
 * "WebViewJavascriptBridgeNative" JavaScript interface: send(data) goes to the default handler,
 * callHandler(name, data) to a registered one. Java calls into the page go through
 * loadUrl("javascript:...").
 */
public class BridgeWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "WebViewJavascriptBridgeNative";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private BridgeHandler mDefaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        addJavascriptInterface(new NativeInterface(), JS_INTERFACE_NAME);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        mHandlers.remove(handlerName);
    }

    /** Calls a page-side handler through loadUrl("javascript:..."). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String script = "javascript:if(window.WebViewJavascriptBridge&&WebViewJavascriptBridge.callHandler){"
                + "WebViewJavascriptBridge.callHandler(" + quote(handlerName) + "," + quote(data) + ");}";
        // The stand-in has no channel for the page's answer, so callBack is not called.
        loadUrl(script);
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction callBack) {
        callHandler(null, data, callBack);
    }

    /** Runs a page message on the matching handler (the default one when the name is unknown). */
    void dispatch(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            handler = mDefaultHandler;
        }
        if (handler != null) {
            handler.handler(data, function);
        }
    }

    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
    }

    private class NativeInterface {
        @JavascriptInterface
        public void send(final String handlerName, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, null);
                }
            });
        }
    }
}
