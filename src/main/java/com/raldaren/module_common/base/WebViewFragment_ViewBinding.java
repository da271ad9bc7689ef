/*
 * Binds the web view and top bar of a WebViewFragment from its inflated view, failing fast if
 * either id is missing or has the wrong type, and clears both fields on unbind.
 */
package com.raldaren.module_common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // The target is nulled after the first unbind, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.topBar = null;
  }
}
