package com.raldaren.module_common.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.R;
import com.raldaren.module_common.R2;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.AssessmentDialog;
import com.raldaren.module_common.dialog.UpdateDialog;
import com.raldaren.module_common.main.adapter.MainBottomAdapter;
import com.raldaren.module_common.main.adapter.MainPagerAdapter;
import com.raldaren.module_common.main.presenter.MainContract;
import com.raldaren.module_common.main.presenter.MainPresenterImp;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;

/**
 * Main screen, reachable through the ARouter path /common/activity/main: a bottom RecyclerView
 * grid of tabs controls a ViewPager of fragments that cannot be swiped, and both are built from
 * the presenter's bottom list. Tab clicks switch pages through onItemClick, each page change goes
 * to the presenter through changeSelectBottom, and notifyBottomAdapter lets the presenter redraw
 * the tabs. On Wi-Fi the activity asks the presenter to check the app version, and the presenter
 * answers through showUpdatedDiaolg or showAssessmentDialog. Back sends the user to the home
 * screen without finishing, and onNewIntent selects a tab from the "index" extra.
 */
@Route(path = "/common/activity/main")
public class MainActivity extends MyBaseActivity<MainContract.MainView, MainContract.MainPresenter> implements MainContract.MainView, MainBottomAdapter.MainBottomInface {
    @BindView(R2.id.recy_bottom)
    RecyclerView mRecyBottom;
    @BindView(R2.id.viewpager)
    QMUIViewPager mViewPager;
    @BindView(R2.id.lin_recy_bg)
    LinearLayout mLinViewBg;
    @BindView(R2.id.image_back)
    ImageView mImageBack;

    private MainBottomAdapter mBottomAdapter;
    private MainPagerAdapter mPagerAdapter;


    /**
     * Supplies the presenter that onCreate and the other methods reach through mPresenter.
     */
    @Override
    protected MainContract.MainPresenter createPresenter() {
        return new MainPresenterImp();
    }

    /**
     * Uses a 500 ms fade both for entering this window and for leaving it.
     */
    @Override
    protected void setTransition() {
        getWindow().setEnterTransition(new Fade().setDuration(500L));
        getWindow().setExitTransition(new Fade().setDuration(500L));
    }



    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter data must exist before initView, because initView sizes the tab grid and both
        // adapters from getBottomlList().
        mPresenter.initDate();
        initView();

    }

    /**
     * Moves the pager below the status bar and lifts the bottom tabs and their background above
     * the navigation bar, so no content sits under the system bars.
     */
    @Override
    protected void fitsystemWindow() {
        mViewPager.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        mRecyBottom.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
        mLinViewBg.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    private void initView() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mImageBack.getLayoutParams();

        mBottomAdapter = new MainBottomAdapter(this, R.layout.adapter_main_bottom, mPresenter.getBottomlList(), this);
        // The span count equals the number of tabs, so all tabs share one row; GridLayoutManager
        // rejects a span count of 0, so an empty list throws.
        mRecyBottom.setLayoutManager(new GridLayoutManager(this, mPresenter.getBottomlList().size()));
        mRecyBottom.setAdapter(mBottomAdapter);

        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mPresenter.getBottomlList());
        // Keeps up to 3 pages on each side alive, so with four tabs or fewer no fragment view is
        // destroyed when tabs are switched.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        // With swiping off, pages change only through setCurrentItem, called from tab clicks and
        // onNewIntent.
        mViewPager.setSwipeable(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection is reported to the presenter, so the highlighted tab follows the
                // pager.
                mPresenter.changeSelectBottom(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The version check runs only on Wi-Fi, and only once per activity creation.
        if (AppUtil.isWIFI()) {
            mPresenter.isNewVersion(AppUtil.getVersionCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void notifyBottomAdapter() {
        mBottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // false jumps straight to the page with no scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Shows or hides the layout behind the bottom tab list; the callers are outside this class.
     */
    public void setWhitBgVisible() {
        mLinViewBg.setVisibility(View.VISIBLE);
    }

    public void setWhitBgGone() {
        mLinViewBg.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra selects tab 0; ViewPager clamps an index past the last page to the last
        // page.
        int index = intent.getIntExtra("index", 0);

        mViewPager.setCurrentItem(index, false);
        finishOtherActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the fragment that the pager adapter reports as
        // current.
        mPagerAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen in a new task instead of finishing, so this activity stays
        // alive in the background; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showUpdatedDiaolg(String version, String detail) {
        // The dialog reads its text from the "version" and "detail" argument keys.
        UpdateDialog dialog = UpdateDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("version", version);
        bundle.putString("detail", detail);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void showAssessmentDialog(String assessmentId, String assessmentName) {
        // The assessment id and name travel to the dialog as "assessmentId" and "assessmentName"
        // arguments.
        AssessmentDialog dialog = AssessmentDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("assessmentId", assessmentId);
        bundle.putString("assessmentName", assessmentName);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Navigates to this same main route, with mImageBack passed as a shared element named
     * "splashimage".
     */
    public void goSplash() {
        ARouter.getInstance()
                .build("/common/activity/main")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this, mImageBack, "splashimage"))
                .navigation(mContext);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the fade pair replaces the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
