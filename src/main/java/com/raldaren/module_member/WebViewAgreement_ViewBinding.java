/*
 * Assigns WebViewAgreement's top bar and web view fields from views found by id, using the window
 * decor view when no source is given. unbind sets both fields back to null and throws if it is
 * called a second time.
 */
package com.raldaren.module_member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class WebViewAgreement_ViewBinding implements Unbinder {
  private WebViewAgreement target;

  @UiThread
  public WebViewAgreement_ViewBinding(WebViewAgreement target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAgreement_ViewBinding(WebViewAgreement target, View source) {
    this.target = target;

    // Required lookups fail with a message naming the field if the id is absent or the view has
    // the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAgreement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.webView = null;
  }
}
