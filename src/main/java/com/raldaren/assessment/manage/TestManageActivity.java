/*
 * A screen with a top bar and a tab segment over a pager whose tab list comes from the presenter.
 * onCreate runs the base class first, then initView. initView uses the bound views and mPresenter,
 * so both must be in place once super.onCreate returns. It adds a back button and a "想测" text
 * button that opens the want-test route, makes the bar background transparent, and links the tabs
 * to the pager through ManagerViewPagerAdapter.
 */
package com.raldaren.assessment.manage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.manage.adapter.ManagerViewPagerAdapter;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;

import java.util.List;

/**
 *   测评管理Activity
 */

@Route(path = "/assess/activity/manager")
public class TestManageActivity extends MyBaseActivity<TestManageControl.TestManageView, TestManageControl.TestManagePresenter> implements TestManageControl.TestManageView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tab_layout)
    QMUITabSegment mTabLayout;
    @BindView(R2.id.view_pager)
    QMUIViewPager mViewPager;

    /**
     * The top bar creates these two buttons in initView; they are not bound from the layout.
     */
    QMUIAlphaImageButton mLeftButton;
    Button mRightButton;

    ManagerViewPagerAdapter pagerAdapter;

    @Override
    protected TestManageControl.TestManagePresenter createPresenter() {
        // The tab list from this presenter is what initView passes to the pager adapter.
        return new TestManagePresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("测评管理");
        mLeftButton = mTopBar.addLeftBackImageButton();
        // R.id.qmui_right_img is used as the id of this text button.
        mRightButton = mTopBar.addRightTextButton("想测",R.id.qmui_right_img);
        mRightButton.setTextSize(16);
        mRightButton.setTextColor(ContextCompat.getColor(mContext,R.color._282828));

        mLeftButton.setOnClickListener(view -> onBackPressed());

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goWantTest();
            }
        });

        // An alpha of 0 makes the bar background fully transparent.
        mTopBar.setBackgroundAlpha(0);
        List<String> lists = mPresenter.getTabList();
        // The adapter receives the activity's support fragment manager together with the
        // presenter's tab list.
        pagerAdapter = new ManagerViewPagerAdapter(getSupportFragmentManager(),lists);
        mViewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter, so the tab segment is linked to a pager that already has its
        // pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Opens the want-test route with launch options built by OptionsCompatUtil from this activity.
     */
    public void goWantTest() {
        ARouter.getInstance().build("/assess/activity/want")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }
}
