// Stand-in for jsbridge BridgeWebViewClient, written from the app's calls; not the library's code.
package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of a BridgeWebView: "yy://" bridge URLs are taken by the bridge (their path is the
 * handler name, the "data" query parameter the message) instead of being loaded.
 */
public class BridgeWebViewClient extends WebViewClient {

    private static final String BRIDGE_SCHEME = "yy://";

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BRIDGE_SCHEME)) {
            Uri uri = Uri.parse(url);
            String name = uri.getHost();
            String data = uri.getQueryParameter("data");
            mWebView.dispatch(name, data, null);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
