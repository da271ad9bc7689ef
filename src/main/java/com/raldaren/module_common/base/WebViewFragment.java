/*
 * Shows a web page inside a fragment. Routing arguments supply the URL and the title-bar options.
 * initView sets up the title bar, configures the WebView's settings and then loads the URL. The
 * inner web client shows a loading dialog when a page starts and dismisses it when the page
 * finishes, so mLoadingDialog must exist before the client is attached. The title bar's back
 * button steps back through the WebView history and calls finishActivity only when no history is
 * left.
 */
package com.raldaren.module_common.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.View.LoadingDialog1;

@Route(path = "/common/fragment/mainweb")
public class WebViewFragment extends MyBaseFragment {
    /**
     * Read by initView and passed straight to loadUrl.
     */
    @Autowired
    String url;
    @Autowired
    boolean withTitle;
    @Autowired
    String title;
    /**
     * Only consulted when the title bar is shown; true adds a back button with history-aware
     * behaviour.
     */
    @Autowired
    boolean canBack;
    @BindView(R.id.web_view)
    protected BridgeWebView webView;
    @BindView(R.id.qmui_top_bar)
    QMUITopBar topBar;
    WebSettings mWebSettings;
    LoadingDialog1 mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView() {
        // setTitleBar reads withTitle, title and canBack, so those fields need their values before
        // initView runs.
        setTitleBar();
        // Created before the web client is set, because the client's page callbacks call show and
        // dismiss on it.
        mLoadingDialog = new LoadingDialog1(mContext );
        webView.setWebViewClient(new MyWebClient(webView));
        webView.setDefaultHandler(new DefaultHandler());
        //适配5.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, lets a secure page load resources over plain HTTP.
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebSettings = webView.getSettings();
        //允许js脚本弹窗
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持js
        mWebSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        // Loaded last, so the first page is fetched with all of the settings above already
        // applied.
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    class MyWebClient extends BridgeWebViewClient {
        public MyWebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The check keeps the dialog from being shown twice when several page starts arrive
            // before a finish.
            if (!mLoadingDialog.isShowing())
                mLoadingDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismissed on every finish, so a single finish closes the dialog even after a chain
            // of starts.
            mLoadingDialog.dismiss();
        }

    }

    public void setTitleBar() {

        // The bar appears only when withTitle is true and title is non-empty; otherwise it is
        // hidden entirely, whatever canBack says.
        if (withTitle && !TextUtils.isEmpty(title)) {
            if (canBack) {
                topBar.setTitle(title);
                // Alpha 0 makes the bar's background fully transparent while keeping the title
                // visible.
                topBar.setBackgroundAlpha(0);
                topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finishActivity();
                        }

                    }
                });
            } else {
                topBar.setTitle(title);
                topBar.setBackgroundAlpha(0);
            }
        } else
            topBar.setVisibility(View.GONE);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onFragmentVisible() {

    }
}
