/*
 * Test fragment reached at RouterPath.FRAGMENT_TEST. It shows a transparent top bar carrying a
 * title passed through ARouter, or hides the bar when no title is given, and it asks for dark
 * status-bar text whenever it becomes visible.
 */
package com.raldaren.module_common.Fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yanzhenjie.sofia.Sofia;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.R2;
import com.raldaren.module_common.RouterPath;
import com.raldaren.module_common.base.MyBaseFragment;

@Route(path = RouterPath.FRAGMENT_TEST)
public class TestFragment extends MyBaseFragment {

    /**
     * Filled from the bundle key title by the generated ARouter injector. It stays null if
     * injection never runs.
     */
    @Autowired
    String title;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar topBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void onFragmentVisible() {
        Sofia.getSofia()
                .with(getActivity())
                .statusBarDarkFont();
    }

    @Override
    protected void initView() {
        // A null or empty title removes the bar from the layout instead of showing a blank one.
        if (!TextUtils.isEmpty(title)) {
            topBar.setTitle(title);
            // An alpha of 0 lets the content behind the bar show through while the title text
            // stays.
            topBar.setBackgroundAlpha(0);
        } else topBar.setVisibility(View.GONE);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
