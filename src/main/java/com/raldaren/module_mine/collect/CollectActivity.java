/*
 * Hosts the favourites screen: a top bar with a back button over a tab strip and pager, with one
 * page per title. The page titles come from the presenter's getTabList(), and CollectPagerAdapter
 * turns them into pages on the activity's fragment manager. onCreate connects the shared
 * MediaSessionConnection and then builds the views. The result is set to RESULT_OK before any user
 * action, so the caller gets it however the screen is left.
 */
package com.raldaren.module_mine.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.collect.adapter.CollectPagerAdapter;

import java.util.List;

@Route(path = "/mine/activity/collect")
public class CollectActivity extends MyBaseActivity<CollectContract.CollectView, CollectContract.CollectPresenter> implements CollectContract.CollectView {

    @Override
    protected CollectContract.CollectPresenter createPresenter() {
        return new CollectPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tabs)
    QMUITabSegment mTabLayout;
    @BindView(R2.id.view_pager)
    QMUIViewPager mViewPager;

    CollectPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The media session connection is opened each time this screen is created, before any page
        // is built.
        MediaSessionConnection.getInstance().connect();
        // initView dereferences mTopBar, mTabLayout, mViewPager and mPresenter, so all of them
        // must already be set when it runs after super.onCreate.
        initView();
    }

    private void initView() {
        // Set up front rather than on a user action, so finishing by back press or otherwise still
        // reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        mTopBar.setTitle("收藏");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // An alpha of 0 makes the bar's own background fully transparent.
        mTopBar.setBackgroundAlpha(0);
        List<String> strings = mPresenter.getTabList();
        pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager(),strings);
        mViewPager.setAdapter(pagerAdapter);
        // This comes after setAdapter so the tab segment finds the pages already in place when it
        // links to the pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
