/*
 * Shows the about screen: after the base setup in onCreate, initView pads the transparent top bar
 * and the bottom layout by the system bar heights, adds a back button and prints the app version
 * name. Three text rows each open the same agreement route, differing only in the "title" string
 * passed along, and no presenter backs the screen.
 */
package com.raldaren.module_mine.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

/**
 * ARouter path that other screens build to open this page; SettingActivity.AboutMine navigates
 * here.
 */
@Route(path = "/mine/activity/about")
public class AboutActivity extends MyBaseActivity {

    @BindView(R2.id.qmui_top_bar)       QMUITopBar      mTopBar;
    @BindView(R2.id.tv_version)         TextView        mTvVersion;
    @BindView(R2.id.lin_bottom)         LinearLayout    mLinBottom;

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        // No presenter is created for this screen, and nothing in it calls one.
        return null;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    /**
     * The empty override keeps the base class version from running, since super is not called.
     */
    @Override
    protected void fitsystemWindow() {
    }

    private void initView() {
        // Top padding equals the status bar height and bottom padding the navigation bar height,
        // so the title and the bottom row sit clear of the system bars.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext),0, 0);
        mLinBottom.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));

        // Alpha 0 makes the bar background fully transparent.
        mTopBar.setBackgroundAlpha(0);
        mTopBar.setTitle("关于我们");
        mTopBar.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvVersion.setText(AppUtil.getVersionName());
    }

    @OnClick(R2.id.tv_about_company)
    public void goCompany(){
        goAgreement("公司介绍");
    }

    @OnClick(R2.id.tv_xieyi)
    public void goUserXY(){
        goAgreement("用户服务协议");
    }

    @OnClick(R2.id.tv_shengming)
    public void goUserSM(){
        goAgreement("用户隐私声明");
    }

    /**
     * Shared by the three click handlers; the only difference between the three launches is the
     * title extra.
     */
    public void goAgreement(String titleName){
        ARouter.getInstance()
                .build("/member/activity/agreement")
                .withString("title",titleName)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(AboutActivity.this))
                .navigation(AboutActivity.this);
    }
}
