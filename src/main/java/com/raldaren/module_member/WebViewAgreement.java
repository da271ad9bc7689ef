/*
 * Shows an agreement or information page as HTML in a BridgeWebView, chosen by the title passed
 * through the router. onCreate sets up the web view and then calls initView. For the privacy and
 * company titles, initView first shows bundled text from AgreementTextModel and asks the presenter
 * for the server copy, which replaces the page through setDetail. The service agreement shows
 * nothing until setDetail runs.
 */
package com.raldaren.module_member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_member.model.AgreementTextModel;

@Route(path = "/member/activity/agreement")
public class WebViewAgreement extends MyBaseActivity<AgreementContract.AgreeView, AgreementContract.AgreePresenter> implements AgreementContract.AgreeView {
    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.web_view)
    protected BridgeWebView webView;
    /**
     * Filled from the intent extra "title" by router injection.
     */
    @Autowired
    String title;
    /**
     * Holds the HTML most recently loaded into the web view.
     */
    String data = "";


    @Override
    protected AgreementContract.AgreePresenter createPresenter() {
        return new AgreementPresenterImpl();
    }


    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_agreement;
    }


    @Override
    public void setDetail(String content) {
        // Wraps the presenter's fragment in html and body tags. With a null base URL, relative
        // links in the content have no site to resolve against.
        data = "<html><body>" + content + "</body></html>";
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使webview可以与js交互
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDefaultHandler(new DefaultHandler());
        initView();
    }

    private void initView() {
        // A missing or empty title falls back to the privacy title, so the first switch case runs.
        if (TextUtils.isEmpty(title)) {
            title = "用户隐私声明";
        }
        mTopBar.setTitle(title);
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> onBackPressed());

        // A title that matches none of these cases gets only the top bar and a blank page.
        switch (title) {
            case "用户隐私声明":
                data = "<html><body>" + AgreementTextModel.yinsi + "</body></html>";
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                mPresenter.getPrivacyProtocol();
                break;
            case "用户服务协议":
                mPresenter.getServerProtocol();
                break;
            case "公司介绍":
                data = "<html><body>" + AgreementTextModel.jieshao + "</body></html>";
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                mPresenter.getCompany();
                break;
        }

    }


}
