/*
 * Shows a screen, reachable by the router path on the class, with a top bar and a tab strip over a
 * view pager. onCreate runs the base setup and then initView, which asks the presenter for tab
 * labels and builds one pager page per label. initView reads the bound view fields and mPresenter
 * directly, so both must be ready when it runs.
 */
package com.raldaren.module_mine.mymusic;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.mymusic.adapter.MyMusicPagerAdapter;

import java.util.List;

@Route(path= "/mine/activity/mymusic")
public class MyMusicActivity extends MyBaseActivity<MyMusicContract.MyMusicView,MyMusicContract
        .MyMusicPresenter> implements MyMusicContract.MyMusicView  {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;

    @BindView(R2.id.tabs)
    QMUITabSegment mTabLayout;

    @BindView(R2.id.view_pager)
    QMUIViewPager mViewPager;

    MyMusicPagerAdapter pagerAdapter;

    @Override
    protected MyMusicContract.MyMusicPresenter createPresenter() {
        return new MyMusicPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mymusic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, since initView uses the views and mPresenter set up by the
        // base class.
        initView();
    }

    private void initView() {
        mTopBar.setTitle("音悦管理");
        // The back arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      onBackPressed();
                    }
                });
        // Alpha 0 makes the bar's background fully transparent.
        mTopBar.setBackgroundAlpha(0);
       List<String> list = mPresenter.getTabList();
        pagerAdapter = new MyMusicPagerAdapter(getSupportFragmentManager(),list);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The tab strip is linked to the pager and then hidden, so pages change only by swiping;
        // with the presenter's single label there is just one page.
        mTabLayout.setVisibility(View.GONE);
    }

}
