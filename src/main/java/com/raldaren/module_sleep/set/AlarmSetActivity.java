/*
 * Edits the sleep settings passed in the "setModel" extra and returns that model as the result on
 * back. Four slide switches each write one part of the model: snore record status, snore stop
 * status with warn mode, light gathering status and alarm status. In each status, 1 means on and 2
 * means off. Switch state is first read from the model and then written back on each change. If no
 * model was passed, the switches still track local state, but nothing is saved and the result
 * holds null.
 */
package com.raldaren.module_sleep.set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_sleep.R;
import com.raldaren.module_sleep.R2;
import com.raldaren.module_sleep.model.SleepSetModel;

@Route(path = "/sleep/activity/set")
public class AlarmSetActivity extends MyBaseActivity<ExBaseView, ExBasePresenter<ExBaseView>>{

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.slide_button1)
    SlideButton mSlideButtonJiLu;
    @BindView(R2.id.slide_button2)
    SlideButton mSlideButtonGuanLi;
    @BindView(R2.id.slide_button3)
    SlideButton mSlideButtonCaiJi;
    @BindView(R2.id.slide_button4)
    SlideButton mSlideButtonWaiFang;

    @BindView(R2.id.img_alert_1)
    ImageView mImageAlert1;
    @BindView(R2.id.img_alert_2)
    ImageView mImageAlert2;
    @BindView(R2.id.img_alert_3)
    ImageView mImageAlert3;
    @BindView(R2.id.lin_check_num)
    LinearLayout mLinCheckNum;


    boolean isJiLu;
    boolean isCaiJi;
    boolean isWaiFang;
    /**
     * 0 means snore stopping is off; 1 to 3 selects the warn mode, shown by which of the three
     * alert images is blue.
     */
    int mGuanLiNum = 0;

    SleepSetModel setModel;

    @Override
    protected ExBasePresenter<ExBaseView> createPresenter() {
        return null;
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_set;
    }

    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext),0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDate();
    }

    private void initDate() {

        // This can be null if the extra is absent; every write below checks for null.
        setModel = (SleepSetModel) getIntent().getSerializableExtra("setModel");
        initSetModel();

        // The index passed here selects the handler in initSlideButton's switch.
        initSlideButton(mSlideButtonJiLu,1);
        initSlideButton(mSlideButtonGuanLi,2);
        initSlideButton(mSlideButtonCaiJi,3);
        initSlideButton(mSlideButtonWaiFang,4);

        mSlideButtonJiLu.setChecked(isJiLu);
        mSlideButtonCaiJi.setChecked(isCaiJi);
        mSlideButtonWaiFang.setChecked(isWaiFang);
        //根据设置的状态判断
        if (mGuanLiNum == 0){
            mSlideButtonGuanLi.setChecked(false);
        }else {
            // changeGuanLi redraws the images for the loaded mode; for example, warn mode 2 turns
            // the second image blue. A mode outside 1 to 3 matches no case, so the images and the
            // row keep their layout state.
            mSlideButtonGuanLi.setChecked(true);
            changeGuanLi();
        }
    }


    private void initView() {
        mTopBar.setTitle("睡眠设置");
        mTopBar.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mTopBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color._212832));
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initSetModel() {

        if (setModel != null){

            // Only 1 counts as on; any other status reads as off.
            isJiLu = setModel.getSnoreRecordStatus() == 1;
            // Example: stop status 1 with warn mode 3 gives mGuanLiNum 3, while stop status 2
            // gives 0 whatever the warn mode is.
            if (setModel.getSnoreStopStatus() == 1){
                mGuanLiNum = setModel.getWarnMode();
            }else {
                mGuanLiNum = 0;
            }
            isCaiJi = setModel.getLightGatheringStatus() == 1;
            isWaiFang = setModel.getAlarmStatus() == 1;
        }
    }


    private void initSlideButton(SlideButton slideButton, final int index){
        slideButton.setBigCircleModel(Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FF00A9FF"),
                Color.parseColor("#FFECECEC"),
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFFFFF"));
        slideButton.setOnCheckedListener(status -> {
            switch (index){
                case 1:
                    checkJiLu(status);
                    break;
                case 2:
                    checkGuanLi(status);
                    break;
                case 3:
                    checkCaiJi(status);
                    break;
                case 4:
                    checkWaiFang(status);
                    break;
            }
        });
    }

    private void checkJiLu(boolean isJiLu){
        this.isJiLu = isJiLu;
        // The local flag is updated even without a model, so the screen keeps the switch state;
        // the model gets 1 for on and 2 for off.
        if (setModel == null) return;
        if (this.isJiLu){
            setModel.setSnoreRecordStatus(1);
        }else {
            setModel.setSnoreRecordStatus(2);
        }
    }

    private void checkGuanLi(boolean isGuanLi){

        // Turning the switch on keeps a mode already chosen and defaults to 1 from 0; turning it
        // off sets 0. changeGuanLi then syncs the images and the model.
        if (isGuanLi){
            if (mGuanLiNum == 0) {
                mGuanLiNum = 1;
            }
        }else {
            mGuanLiNum = 0;
        }
        changeGuanLi();
    }

    private void checkCaiJi(boolean isCaiJi){
        this.isCaiJi = isCaiJi;
        if (setModel == null) return;
        if (this.isCaiJi){
            setModel.setLightGatheringStatus(1);
        }else {
            setModel.setLightGatheringStatus(2);
        }
    }

    private void checkWaiFang(boolean isWaiFang){
        this.isWaiFang = isWaiFang;
        if (setModel == null) return;
        if (this.isWaiFang){
            setModel.setAlarmStatus(1);
        }else {
            setModel.setAlarmStatus(2);
        }
    }

    private void changeGuanLi(){
        // Cases 1 to 3 show the row, make only that numbered image blue and write stop status 1
        // and warn mode equal to the case. Case 0 hides the row, writes stop status 2 and leaves
        // warn mode unchanged.
        switch (mGuanLiNum){
            case 0:
                mLinCheckNum.setVisibility(View.GONE);
                if (setModel != null) setModel.setSnoreStopStatus(2);
                break;
            case 1:
                mLinCheckNum.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext,R.mipmap.check_blue,mImageAlert1);
                GlideUtil.load(mContext,R.mipmap.check_gray,mImageAlert2);
                GlideUtil.load(mContext,R.mipmap.check_gray,mImageAlert3);
                if (setModel != null) {
                    setModel.setSnoreStopStatus(1);
                    setModel.setWarnMode(1);
                }
                break;
            case 2:
                mLinCheckNum.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext,R.mipmap.check_gray,mImageAlert1);
                GlideUtil.load(mContext,R.mipmap.check_blue,mImageAlert2);
                GlideUtil.load(mContext,R.mipmap.check_gray,mImageAlert3);
                if (setModel != null) {
                    setModel.setSnoreStopStatus(1);
                    setModel.setWarnMode(2);
                }
                break;
            case 3:
                mLinCheckNum.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext,R.mipmap.check_gray,mImageAlert1);
                GlideUtil.load(mContext,R.mipmap.check_gray,mImageAlert2);
                GlideUtil.load(mContext,R.mipmap.check_blue,mImageAlert3);
                if (setModel != null) {
                    setModel.setSnoreStopStatus(1);
                    setModel.setWarnMode(3);
                }
                break;
        }
    }

    /**
     * Tapping an image sets that mode directly; it does not change switch 2's checked state.
     */
    @OnClick(R2.id.img_alert_1)
    public void alertCheck1(){
        mGuanLiNum = 1;
        changeGuanLi();
    }

    @OnClick(R2.id.img_alert_2)
    public void alertCheck2(){
        mGuanLiNum = 2;
        changeGuanLi();
    }

    @OnClick(R2.id.img_alert_3)
    public void alertCheck3(){
        mGuanLiNum = 3;
        changeGuanLi();
    }

    @Override
    public void onBackPressed() {
        // The same model object, edited in place, goes back to the caller, or null if none was
        // passed in.
        Intent intent = new Intent();
        intent.putExtra("setModel", setModel);
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }
}
