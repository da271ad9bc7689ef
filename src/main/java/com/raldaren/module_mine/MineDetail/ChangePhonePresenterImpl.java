/*
 * Runs the change-phone logic behind the activity. A single CountDownTimer drives the 60-second
 * resend countdown by pushing text to the view each second and calling finshTimer at the end.
 * sendCode and modifyPhone each build a parameter map and call the mine API through
 * KRetrofitFactory at a URL from ServerUrl. Both show any error message as a toast. Every callback
 * checks isViewAttached first, so nothing reaches a detached view. onDestroy cancels the timer.
 */
package com.raldaren.module_mine.MineDetail;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号码
 */

public class ChangePhonePresenterImpl extends ExBasePresenterImpl<ChangePhoneContract.ChangePhoneView>
        implements ChangePhoneContract.ChangePhonePresenter {

    /**
     * True from startTimer until onFinish runs with a view attached.
     */
    private boolean isTimeing = false;
    /**
     * Created on the first startTimer call and reused afterwards.
     */
    private MyCountTimer myCountTimer;

    @Override
    public void startTimer() {
        if (myCountTimer == null){
            // 60 * 1000 ms in total with 1000 ms ticks gives about one update per second.
            myCountTimer = new MyCountTimer(60 * 1000, 1000);
        }
        myCountTimer.start();
        isTimeing = true;
    }

    @Override
    public boolean isTimeing() {
        return isTimeing;
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone",phone);
        // A successful send needs no UI change beyond the countdown the activity already started.
        // Failures show throwable.getMessage() as a toast.
        getVerifyCodeApi(map).compose(handleEverythingResult())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                }, throwable ->{
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (myCountTimer != null) {
            // Stops further ticks and onFinish from running after the presenter is destroyed.
            myCountTimer.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void modifyPhone(String code, String newPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("code",code);
        map.put("phone",newPhone);
        // The user id comes from UserInfoUtil, so only the code and the new number come from the
        // screen.
        map.put("id",UserInfoUtil.getUserId());
        modifyPhoneApi(map).compose(handleEverythingResult())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    // Only a successful response closes the screen, through the view's finsh.
                    getView().finsh();
                }, throwable ->{
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 修改手机号码
     */
    private Observable<BaseEntity<String>> modifyPhoneApi(Map<String,Object> map){
        return KRetrofitFactory.createService(MineServerApi.class)
                .modifyPhone(ServerUrl.getUrl(MineMethodPath.modifyPhone),map);
    }


    /**
     * 获取验证码
     */
    private Observable<BaseEntity<String>> getVerifyCodeApi(Map<String,Object> map){
        return KRetrofitFactory.createService(MineServerApi.class)
                .getVerifyCode(ServerUrl.getUrl(MineMethodPath.getVerifyCode),map);
    }

    /* 60秒的计时器 */
    class MyCountTimer extends CountDownTimer {

        public MyCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {   // 剩余秒数
            if (isViewAttached()) {
                // Integer division truncates. For example, 59400 ms left gives 59, shown as
                // "59s后重新获取".
                getView().setSendCode((millisUntilFinished / 1000) + "s后重新获取");
            }
        }

        @Override
        public void onFinish() {  // 完成
            if (isViewAttached()) {
                // The reset sits inside the attach check, so isTimeing stays true if the countdown
                // ends while no view is attached.
                isTimeing = false;
                getView().setSendCode("重新获取");
                getView().finshTimer();
            }
        }
    }
}
