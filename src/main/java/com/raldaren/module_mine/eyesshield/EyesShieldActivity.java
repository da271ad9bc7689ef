package com.raldaren.module_mine.eyesshield;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.ObjectAnimatorUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

@Route(path = "/mine/activity/MainMine/eyes")
public class EyesShieldActivity extends MyBaseActivity<ExBaseView, ExBasePresenter<ExBaseView>> {

    @BindView(R2.id.qmui_top_bar) QMUITopBar mTopBar;
    @BindView(R2.id.sb_b) SeekBar mSeekBar;
    @BindView(R2.id.cv_default) View mCvDefault;
    @BindView(R2.id.cv_yellow) View mCvYellow;
    @BindView(R2.id.cv_green) View mCvGreen;
    @BindView(R2.id.cv_red) View mCvRed;
    @BindView(R2.id.cv_black) View mCvBlack;
    @BindView(R2.id.cv_dis) View mCvDis;
    @BindView(R2.id.tv_change_title) TextView mTvChange;

    /**
     * Indexed by mode: 0 default, 1 yellow, 2 green, 3 red, 4 black, 5 the exit circle; filled in
     * initView once the views are bound.
     */
    private View[] cvArray = new View[6];
    /**
     * Starts at 5, the mode with no tint, and is overwritten from preferences in initDialog.
     */
    private int currentMode = 5;
    /**
     * Channels last sent to the overlay; blue changes only through the seek bar, and the others
     * only through setMode.
     */
    private int blue = 100;
    private int red = 100;
    private int green = 100;
    private int alapha = 100;
    /**
     * Last progress applied, so each change moves blue only by the difference.
     */
    private int blueProgress = 0;


    private String[] modeTitle = {"推荐色:轻度护眼模式", "黄色:适合双眼对蓝光刺激很敏感的用户", "绿色：适合白天使用，轻松不费眼", "红色：有效助眠，适宜晚8点后使用", "黑色：适合追剧党，游戏党", "退出护眼模式"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_eyes;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return new ExBasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without overlay permission the settings screen is opened and this screen closes before
        // initView, so no overlay is shown.
        if (!permission()) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        cvArray[0] = mCvDefault;
        cvArray[1] = mCvYellow;
        cvArray[2] = mCvGreen;
        cvArray[3] = mCvRed;
        cvArray[4] = mCvBlack;
        cvArray[5] = mCvDis;
        ((CommBaseApplication) getApplication()).getAleterWindowDialog().show();
        initTopBar();
        initListner();
        initCirceViewListener();
        initDialog();
    }

    private void initDialog() {
        // Each case repeats the matching circle's click handler except for saving the mode; a
        // stored value outside 0 to 5 leaves the circles and the overlay color untouched.
        currentMode = SharedPreferencesUtil.getInstance(mContext).getInt("currentMode", 5);
        switch (currentMode) {
            case 0:
                restoreCircle();
                ObjectAnimatorUtil.big(mCvDefault);
                setMode(modeTitle[currentMode], 100, 100, 40);
                break;
            case 1:
                restoreCircle();
                ObjectAnimatorUtil.big(mCvYellow);
                setMode(modeTitle[currentMode], 88, 73, 133);
                break;
            case 2:
                restoreCircle();
                ObjectAnimatorUtil.big(mCvGreen);
                setMode(modeTitle[currentMode], 0, 100, 100);
                break;
            case 3:
                restoreCircle();
                ObjectAnimatorUtil.big(mCvRed);
                setMode(modeTitle[currentMode], 100, 0, 100);
                break;
            case 4:
                restoreCircle();
                ObjectAnimatorUtil.big(mCvBlack);
                setMode(modeTitle[currentMode], 100, 100, 100);
                break;
            case 5:
                restoreCircle();
                ObjectAnimatorUtil.big(mCvDis);
                mTvChange.setText(modeTitle[currentMode]);
                ((CommBaseApplication) getApplication()).windowDialogDismiss();
                break;
            default:
                break;
        }
        // Setting the restored progress fires onProgressChanged, which (unless the mode is 5)
        // moves blue by the difference from blueProgress 0; a saved 30 turns blue 100 into 70.
        int floatProgress = SharedPreferencesUtil.getInstance(mContext).getInt("floatProgress", 0);
        mSeekBar.setProgress(floatProgress);
    }

    private void initTopBar() {
        mTopBar.setTitle("护眼设置");
        mTopBar.setTitleGravity(Gravity.CENTER);
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        mTopBar.setBackgroundAlpha(0);
    }

    /**
     * All six handlers follow the same order: shrink the old circle while currentMode still holds
     * the old mode, enlarge the tapped one, then store and apply the new mode.
     */
    private void initCirceViewListener() {
        mCvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreCircle();
                ObjectAnimatorUtil.big(mCvDefault);
                currentMode = 0;
                SharedPreferencesUtil.getInstance(mContext).putSP("currentMode", currentMode);
                setMode(modeTitle[currentMode], 100, 100, 40);
            }
        });

        mCvYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreCircle();
                ObjectAnimatorUtil.big(mCvYellow);
                currentMode = 1;
                SharedPreferencesUtil.getInstance(mContext).putSP("currentMode", currentMode);
                setMode(modeTitle[currentMode], 88, 73, 133);
            }
        });

        mCvGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreCircle();
                ObjectAnimatorUtil.big(mCvGreen);
                currentMode = 2;
                SharedPreferencesUtil.getInstance(mContext).putSP("currentMode", currentMode);
                setMode(modeTitle[currentMode], 0, 100, 100);
            }
        });

        mCvRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreCircle();
                ObjectAnimatorUtil.big(mCvRed);
                currentMode = 3;
                SharedPreferencesUtil.getInstance(mContext).putSP("currentMode", currentMode);
                setMode(modeTitle[currentMode], 100, 0, 100);
            }
        });

        mCvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreCircle();
                ObjectAnimatorUtil.big(mCvBlack);
                currentMode = 4;
                SharedPreferencesUtil.getInstance(mContext).putSP("currentMode", currentMode);
                setMode(modeTitle[currentMode], 100, 100, 100);
            }
        });

        mCvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreCircle();
                ObjectAnimatorUtil.big(mCvDis);
                currentMode = 5;
                SharedPreferencesUtil.getInstance(mContext).putSP("currentMode", currentMode);
                mTvChange.setText(modeTitle[currentMode]);
                ((CommBaseApplication) getApplication()).windowDialogDismiss();
            }
        });
    }

    /**
     * Blue is not a parameter: the current blue field, shaped by the seek bar, is combined with
     * the given values; mode 0 with blue 70 sends argb(40, 100, 100, 70).
     */
    public void setMode(String title, int red, int green, int alapha) {
        mTvChange.setText(title);
        ((CommBaseApplication) getApplication()).setEyesBackground(Color.argb(alapha, red, green, blue));
        this.red = red;
        this.green = green;
        this.alapha = alapha;
    }

    /**
     * Relies on currentMode still naming the old selection; when it is 5, no circle is restored.
     */
    public void restoreCircle() {
        if (currentMode != 5) {
            ObjectAnimatorUtil.restore(cvArray[currentMode]);
        }
    }

    private void initListner() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In mode 5 changes are ignored and blueProgress stays put, so the next change in
                // another mode applies the whole gap since the last tracked progress.
                if (currentMode != 5) {
                    // Moving the bar right lowers blue: going from progress 20 to 50 gives minus
                    // 30, and blue drops by 30.
                    int minus = progress - blueProgress;
                    blue = blue - minus;
                    blueProgress = progress;
                    SharedPreferencesUtil.getInstance(mContext).putSP("floatProgress", progress);
                    ((CommBaseApplication) getApplication())
                            .setEyesBackground(Color.argb(alapha, red, green, blue));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Saves the last progress applied outside mode 5, which can differ from the bar's position
        // if it moved during mode 5.
        SharedPreferencesUtil.getInstance(mContext).putSP("floatProgress", blueProgress);
        super.onBackPressed();
    }

    public Boolean permission() {
        // Overlay permission is a runtime setting only from API 23 (M); earlier versions grant it
        // through the manifest, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断是否有权限
            if (!Settings.canDrawOverlays(this)) {
                // 跳转授权
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    protected Boolean isDark() {
        return true;
    }
}
