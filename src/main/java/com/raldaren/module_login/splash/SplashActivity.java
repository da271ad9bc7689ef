/*
 * Launch screen that shows the splash image and hands control to its presenter. onCreate first
 * drops any instance that is not the root of its task, then loads the image, asks the presenter to
 * check the update file and gates on privacy consent. Once consent exists, the presenter takes
 * over through showSplash. It later calls back goFirst, goMain or loadBackImage to choose the next
 * screen.
 */
package com.raldaren.module_login.splash;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.PrivacyDialog;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_login.R2;

public class SplashActivity extends MyBaseActivity<SplashContract.SplashView, SplashContract.SplashPresenter>
        implements SplashContract.SplashView {

    @BindView(R2.id.img_splash)
    ImageView mImgSplash;

    @BindView(R2.id.img_bg)
    ImageView mImgBg;

    @Override
    protected void fitsystemWindow() {

    }

    @Override
    protected SplashContract.SplashPresenter createPresenter() {
        return new SplashPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_common.R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the task root finishes and returns before any presenter call or
        // dialog.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        GlideUtil.load(mContext, com.raldaren.module_common.R.mipmap.splash1, mImgSplash);
        mPresenter.checkUpdateFile();
        showPrivacy();

    }

    @Override
    public void goFirst() {
        // Opens the intro pager and finishes this screen with its transition once the pager has
        // arrived.
        ARouter.getInstance().build("/login/activity/first_splash")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finishAfterTransition();
                    }
                });
    }

    @Override
    public void goMain() {
        // Shares mImgSplash under the name "splashimage" with the main screen, the same name
        // SplashImageFragment uses.
        ARouter.getInstance().build("/common/activity/main")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this, mImgSplash, "splashimage"))
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Leaves the splash screen only after navigation has arrived, using the
                        // back-press path.
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Marks the background image as finished, then lets the presenter decide the next screen.
     */
    @Override
    public void loadBackImage() {
        mPresenter.setBackImageFinsh(true);
        mPresenter.goNext();
    }

    @Override
    public void showPrivacy() {
        // The flag defaults to false, so a fresh install always shows the privacy dialog first.
        boolean isAllow = SharedPreferencesUtil.getInstance(mContext).getBoolean("isAllow", false);
        if (isAllow) {
            mPresenter.showSplash();
        } else {
            PrivacyDialog dialog = PrivacyDialog.newInstance();
            dialog.setCallBack(new PrivacyDialog.CallBack() {
                @Override
                public void agree() {
                    // Stores consent before the two SDK initializers run. The splash flow then
                    // continues and the dialog closes.
                    SharedPreferencesUtil.getInstance(mContext).putSP("isAllow", true);
                    ExApplication.getInstance().initJPush();
                    ExApplication.getInstance().initUMConfig();
                    mPresenter.showSplash();
                    dialog.dismiss();
                }

                @Override
                public void disAgree() {
                    // Refusing closes the splash screen without storing anything, so the dialog
                    // appears again on the next launch.
                    finishAfterTransition();
                }
            });
            dialog.show(getSupportFragmentManager(), TAG);
        }
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
