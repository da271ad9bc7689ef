/*
 * Runs an interactive vision test: a main image is sized from the current level eyeSize (3.5 to
 * 5.2) and turned to one of four orientations, and the user flings toward where it faces or taps
 * the can't-see area. Each fling goes through checkVelocity, which scores it against oldRand,
 * tallies right and error counts and, once a threshold is met, calls getNext to step the level up
 * or down. setEyeSize follows every level change to resize the image and its label, and
 * changeOrientation follows every answer. In the ending cases a result dialog, opened through
 * ARouter, receives the final level.
 */
package com.raldaren.module_decompress.eyes;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.BigDecimalUtil;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

import java.util.Random;

@Route(path = "/decompress/Activity/eyes/detection")
public class EyeDetectionActivity extends MyBaseActivity<EyeDetectionContract.EyeDetectionView, EyeDetectionContract.EyeDetectionPresenter>
        implements EyeDetectionContract.EyeDetectionView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.lin_result)
    LinearLayout mLinResult;
    @BindView(R2.id.cons_comment)
    ConstraintLayout mConsComment;
    @BindView(R2.id.img_main)
    ImageView mImageMain;
    @BindView(R2.id.tv_num)
    TextView mTvNum;
    /**
     * Source for getRandom's orientation draws.
     */
    private Random random = new Random();
    /**
     * Current orientation index 0 to 3 of the image; it starts at 0, so getRandom never picks 0
     * for the first trial.
     */
    private int oldRand = 0;
    /**
     * Direction code of the latest fling, set by the gesture listener just before checkVelocity
     * compares it with oldRand.
     */
    int velocity = 0;
    /**
     * Right and wrong answers at the current level only; getNext resets both to 0 whenever the
     * level is left.
     */
    int right = 0;
    int error = 0;
    /**
     * Current level, moved in 0.1 steps through BigDecimalUtil so the exact comparisons in
     * setEyeSize can match; it starts at 4.0, which is 36dp.
     */
    double eyeSize = 4.0;

    @Override
    protected Boolean isDark() {
        return false;
    }

    @Override
    protected EyeDetectionContract.EyeDetectionPresenter createPresenter() {
        return new EyeDetectionPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eye_detection;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the top bar by the status bar height so its content sits below the status bar.
        mTopBar.setPadding(0, QMUIDisplayHelper.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("视力检测");
        mTopBar.setTitleGravity(Gravity.CENTER);
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTopBar.addRightImageButton(R.mipmap.heart_right, R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEyesFirstDialog();
            }
        });
        // Sizes the image for the starting level and picks the first orientation before any dialog
        // opens.
        setEyeSize();
        changeOrientation();
        // Only on the first launch is the eyeFirst flag stored and both intro dialogs opened; the
        // first dialog stays reachable later from the right top-bar button.
        if (!SharedPreferencesUtil.getInstance(mContext).getBoolean("eyeFirst", false)) {
            SharedPreferencesUtil.getInstance(mContext).putSP("eyeFirst", true);
            showEyesBackDialog();
            showEyesFirstDialog();
        }
    }

    @OnClick(R2.id.rel_no_see)
    public void onNoSeeClick() {
        // Levels 3.6 to 4.0 step down and keep testing, e.g. 3.8 becomes 3.7 with no dialog.
        if (eyeSize > 3.5 && eyeSize < 4.1) {
            eyeSize = BigDecimalUtil.sub(eyeSize, 0.1);
        } else {
            // Any other level ends the test: 4.5 drops to 4.4 and the result shows 4.4, while 3.5
            // stays at the floor and is shown as is.
            if (eyeSize != 3.5) {
                eyeSize = BigDecimalUtil.sub(eyeSize, 0.1);
            }
            showEyeResultDialog();
        }
        setEyeSize();
    }

    /**
     * Scores one fling as right when velocity equals oldRand, and inserts a blue or red marker at
     * the first position of the result row so the newest comes first.
     */
    public void checkVelocity() {
        if (oldRand == velocity) {
            right++;
            mLinResult.addView(getResultView(true), 0);
        } else {
            error++;
            mLinResult.addView(getResultView(false), 0);
        }
        if (right + error < 9) {
            // Thresholds for leaving the level: 3 right with no error, or 5 right, goes up; 3
            // errors with no right, or 4 errors, goes down. E.g. right, wrong, right, right,
            // right, right reaches right 5 with error 1 and moves up.
            if (error == 0 && right == 3) {
                getNext(true);
            } else if (right == 0 && error == 3) {
                getNext(false);
            } else if (right == 5) {
                getNext(true);
            } else if (error == 4) {
                getNext(false);
            }
        } else {
            getNext(false);
        }
        // A new orientation is drawn after every answer, whether or not the level changed.
        changeOrientation();
    }

    /**
     * Leaves the current level, clearing counters and markers first. With b true the level rises
     * by 0.1 unless it is 5.2 or below 4.0, where the result dialog shows instead, e.g. passing at
     * 3.8 ends the test at 3.8 and passing at 4.9 moves to 5.0.
     */
    public void getNext(boolean b) {
        right = 0;
        error = 0;
        mLinResult.removeAllViews();
        if (b) {
            if (eyeSize >= 5.2 || eyeSize < 4) {
                showEyeResultDialog();
            } else {
                eyeSize = BigDecimalUtil.sum(eyeSize, 0.1);
            }

            setEyeSize();
        } else {
            // Downward step follows the same rule as onNoSeeClick, ending the test below 3.6 or
            // above 4.0.
            if (eyeSize > 3.5 && eyeSize < 4.1) {
                eyeSize = BigDecimalUtil.sub(eyeSize, 0.1);

            } else {
                if (eyeSize != 3.5) {
                    eyeSize = BigDecimalUtil.sub(eyeSize, 0.1);
                }
                showEyeResultDialog();
            }
            setEyeSize();
        }
    }

    /**
     * Maps each exact level from 3.5 to 5.2 to a square image size in dp, each step about 0.8 of
     * the one before, e.g. 112 to 89 to 71. A level equal to none of the listed values keeps the
     * previous size, and the label is updated either way.
     */
    public void setEyeSize() {
        Log.e("shili", "" + eyeSize);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mImageMain.getLayoutParams();
        if (eyeSize == 3.5) {
            lp.height = ScreenUtil.dip2px(112);
            lp.width = ScreenUtil.dip2px(112);
        }
        if (eyeSize == 3.6) {
            lp.height = ScreenUtil.dip2px(89);
            lp.width = ScreenUtil.dip2px(89);
        }
        if (eyeSize == 3.7) {
            lp.height = ScreenUtil.dip2px(71);
            lp.width = ScreenUtil.dip2px(71);
        }
        if (eyeSize == 3.8) {
            lp.height = ScreenUtil.dip2px(56);
            lp.width = ScreenUtil.dip2px(56);
        }
        if (eyeSize == 3.9) {
            lp.height = ScreenUtil.dip2px(45);
            lp.width = ScreenUtil.dip2px(45);
        }
        if (eyeSize == 4.0) {
            lp.height = ScreenUtil.dip2px(36);
            lp.width = ScreenUtil.dip2px(36);
        }
        if (eyeSize == 4.1) {
            lp.height = ScreenUtil.dip2px(28);
            lp.width = ScreenUtil.dip2px(28);
        }
        if (eyeSize == 4.2) {
            lp.height = ScreenUtil.dip2px(23);
            lp.width = ScreenUtil.dip2px(23);
        }
        if (eyeSize == 4.3) {
            lp.height = ScreenUtil.dip2px(18);
            lp.width = ScreenUtil.dip2px(18);
        }
        if (eyeSize == 4.4) {
            lp.height = ScreenUtil.dip2px(14);
            lp.width = ScreenUtil.dip2px(14);
        }
        if (eyeSize == 4.5) {
            lp.height = ScreenUtil.dip2px(12);
            lp.width = ScreenUtil.dip2px(12);
        }
        if (eyeSize == 4.6) {
            lp.height = ScreenUtil.dip2px(9);
            lp.width = ScreenUtil.dip2px(9);
        }
        if (eyeSize == 4.7) {
            lp.height = ScreenUtil.dip2px(7);
            lp.width = ScreenUtil.dip2px(7);
        }
        if (eyeSize == 4.8) {
            lp.height = ScreenUtil.dip2px(6);
            lp.width = ScreenUtil.dip2px(6);
        }
        if (eyeSize == 4.9) {
            lp.height = ScreenUtil.dip2px(5);
            lp.width = ScreenUtil.dip2px(5);
        }
        if (eyeSize == 5.0) {
            lp.height = ScreenUtil.dip2px(4);
            lp.width = ScreenUtil.dip2px(4);
        }
        if (eyeSize == 5.1) {
            lp.height = ScreenUtil.dip2px(3);
            lp.width = ScreenUtil.dip2px(3);
        }
        if (eyeSize == 5.2) {
            lp.height = ScreenUtil.dip2px(2);
            lp.width = ScreenUtil.dip2px(2);
        }
        mImageMain.setLayoutParams(lp);
        mTvNum.setText(DecimalFormatUtil.Decimal2(eyeSize));
    }

    /**
     * Builds one 18dp round marker with 4dp side margins: a blue background with the check icon
     * for a right answer, red with the heart_close icon for a wrong one, and the icon tinted white
     * with 5dp vertical padding.
     */
    public View getResultView(boolean b) {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (b) {
            relativeLayout.setBackgroundResource(R.drawable.oval_blue_bg);
            imageView.setImageResource(R.mipmap.check);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.oval_red_bg);
            imageView.setImageResource(R.mipmap.heart_close);
        }
        setImageColor(imageView, R.color.white);
        imageView.setPadding(0, ScreenUtil.dip2px(5), 0, ScreenUtil.dip2px(5));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(imageView, params);
        LinearLayout.LayoutParams paramsLin = new LinearLayout.LayoutParams(ScreenUtil.dip2px(18), ScreenUtil.dip2px(18));
        paramsLin.setMargins(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
        relativeLayout.setLayoutParams(paramsLin);
        return relativeLayout;
    }

    /**
     * Draws an orientation different from the current one, stores it in oldRand for checkVelocity,
     * and rotates the image by the index times 90 degrees.
     */
    public void changeOrientation() {
        int rand = getRandom();
        oldRand = rand;
        Log.e("Rotation", "" + rand);
        switch (rand) {
            case 0:
                mImageMain.setRotation(0f);
                break;
            case 1:
                mImageMain.setRotation(90f);
                break;
            case 2:
                mImageMain.setRotation(180f);
                break;
            case 3:
                mImageMain.setRotation(270f);
                break;
            default:
                break;
        }
    }

    public int getRandom() {
        // Draws 0 to 3 and retries recursively until the value differs from oldRand, so the same
        // orientation never appears twice in a row; each draw repeats with chance 1 in 4.
        int rand = random.nextInt(4);
        if (oldRand == rand) {
            return getRandom();
        }
        return rand;
    }

    private void showEyeResultDialog() {
        // Sends the level as a float under the eyeSize key to the result dialog route.
        EyeResultDialog fragment = (EyeResultDialog) ARouter.getInstance().build("/decompress/dialog/eyes/result").withFloat("eyeSize", BigDecimalUtil.floatDecimal1(eyeSize)).navigation();
        fragment.show(getSupportFragmentManager(), TAG);
    }

    private void showEyesFirstDialog() {
        BaseDialogFragment dialog = (BaseDialogFragment) ARouter.getInstance().build("/decompress/dialog/eye/first").navigation();
        dialog.show(getSupportFragmentManager(), TAG);
    }

    private void showEyesBackDialog() {
        BaseDialogFragment dialog = (BaseDialogFragment) ARouter.getInstance().build("/decompress/dialog/eye/back").navigation();
        dialog.show(getSupportFragmentManager(), TAG);
    }

    // Swipe direction codes match the rotation index chosen in changeOrientation
    GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the dominant axis counts, and flings at 1500 px/s or slower on it are ignored.
            // Right maps to 1, left to 3, down to 2 and up to 0, matching rotations of 90, 270,
            // 180 and 0 degrees.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 1500) {
                    velocity = 1;
                    checkVelocity();
                } else if (velocityX < -1500) {
                    velocity = 3;
                    checkVelocity();
                }
            } else {
                if (velocityY > 1500) {
                    velocity = 2;
                    checkVelocity();
                } else if (velocityY < -1500) {
                    velocity = 0;
                    checkVelocity();
                }
            }
            return true;
        }
    });

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeding each touch to the detector before normal dispatch lets flings be seen over any
        // child view.
        mGestureDetector.onTouchEvent(ev);// 让GestureDetector响应触碰事件
        super.dispatchTouchEvent(ev);
        return false;
    }
}
