/*
 * Routed activity that hosts a web page fragment. It reads four launch extras, forwards them
 * unchanged to the /common/fragment/mainweb route, and places the returned fragment in its
 * frame_web container.
 */
package com.raldaren.module_common.base;

import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;

@Route(path = "/common/Activity/mainweb")
public class WebViewActivity extends MyBaseActivity {

    /**
     * Route extras, read in onCreate after super.onCreate returns and passed on to the fragment as
     * they are.
     */
    @Autowired
    boolean withTitle;
    @Autowired
    String title;
    @Autowired
    String url;
    @Autowired
    boolean canBack;

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyBaseFragment baseFragment = (MyBaseFragment) ARouter.getInstance().build("/common/fragment/mainweb")
                .withString("url", url)
                .withString("title", title)
                .withBoolean("withTitle", withTitle)
                .withBoolean("canBack", canBack)
                .navigation();

        // A null navigation result leaves the container empty. commitAllowingStateLoss lets the
        // replace go ahead even after the activity's state has been saved.
        if (baseFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_web, baseFragment);
            transaction.commitAllowingStateLoss();
        }


    }

    @Override
    protected ExBasePresenter createPresenter() {
        // This activity uses no presenter.
        return null;
    }
}
