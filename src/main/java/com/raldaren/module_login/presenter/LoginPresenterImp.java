/*
 * Runs the login screen's network flow. Each public request method builds a form POST through
 * KRetrofitFactory, passes it through the base presenter's result transformer, and on success
 * either returns control to the view or stores the session and user id and then calls getUserInfo.
 * getUserInfo fetches the profile, caches it in UserInfoUtil and tells the view to open main. A
 * 60-second countdown timer drives the view's resend label and the isTimeing flag. Every callback
 * checks isViewAttached before touching the view, and onDestroy cancels the timer.
 */
package com.raldaren.module_login.presenter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_login.LoginMethodPath;
import com.raldaren.module_login.model.UserInfo;
import com.raldaren.module_login.server.LoginServerApi;
import com.raldaren.module_login.server.SplashServerApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

//login presenterImp
public class LoginPresenterImp extends ExBasePresenterImpl<LoginContract.LoginView>
        implements LoginContract.LoginPresenter {

    /**
     * Created lazily by the first startTimer call and then reused, so later calls start the same
     * instance rather than allocating another.
     */
    private MyCountTimer myCountTimer;

    /**
     * Set to true in startTimer and reset to false only in onFinish, and only while a view is
     * attached; cancelling in onDestroy leaves it unchanged.
     */
    private boolean isTimeing = false;

    //START THE TIMER
    public void startTimer() {
        if (myCountTimer == null) {
            // 60000 ms in total with a tick every 1000 ms, so the view gets about one label update
            // per second for a minute.
            myCountTimer = new MyCountTimer(60000, 1000);
        }
        myCountTimer.start();
        isTimeing = true;
    }

    //isTiming
    public boolean isTimeing() {
        return isTimeing;
    }

    @Override
    public void onDestroy() {
        // Stops further onTick and onFinish calls once the presenter is destroyed; the null check
        // covers screens where startTimer was never called.
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
        super.onDestroy();
    }

    //LoginWX
    @SuppressLint("CheckResult")
    @Override
    public void LoginWX(HashMap<String, Object> hashMap) {
        LoginWXApi(hashMap)
                .compose(handleEverythingResult(true, false))
                .subscribe(userInfoBaseEntity -> {
                    if (isViewAttached()) {
                        // A value of 1 stores the session and id and loads the profile; any other
                        // value hands the openid to the view's bindPhone instead of logging in.
                        if(userInfoBaseEntity.getData().getIsBindPhone()==1){
                            UserInfoUtil.setSessionId(userInfoBaseEntity.getData().getSessionId());
                            // The numeric id is concatenated with an empty string to make it a
                            // String, because getUserInfo reads it back as text and stops if it is
                            // empty.
                            UserInfoUtil.setUserId(userInfoBaseEntity.getData().getId()+"");
                            getUserInfo();
                        }else {
                            getView().bindPhone(userInfoBaseEntity.getData().getOpenid());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        // Failures only surface as a toast with the throwable's message; nothing
                        // is retried.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    //get verifyCode
    @SuppressLint("CheckResult")
    @Override
    public void getVerifyCode(HashMap<String, Object> hashMap) {
        getVerifyCodeApi(hashMap)
                .compose(handleEverythingResult(true, false))
                .subscribe(v -> {
                    if (isViewAttached()) {
                        // The view's clock starts only after the server accepts the code request,
                        // so a failed request leaves the send button untouched.
                        getView().startClock();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    //USER PHONE LOGIN
    @SuppressLint("CheckResult")
    @Override
    public void userLoginPhone(HashMap<String, Object> hashMap) {
        userLoginPhoneApi(hashMap)
                .compose(handleEverythingResult(true, false))
                .subscribe(v -> {
                    if (isViewAttached()) {

                        UserInfoUtil.setSessionId(v.getData().getSessionId());
                        UserInfoUtil.setUserId(v.getData().getId()+"");
                        // getUserInfo reads the id through UserInfoUtil.getUserId, so both setters
                        // above must run before this call.
                        getUserInfo();

                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    //Is Bind Phone
    @SuppressLint("CheckResult")
    @Override
    public void isBindPhone(HashMap<String, Object> hashMap) {
        isBindPhoneApi(hashMap)
                .compose(handleEverythingResult(true, false))
                .subscribe(v -> {
                    if (isViewAttached()) {

                        UserInfoUtil.setSessionId(v.getData().getSessionId());
                        UserInfoUtil.setUserId(v.getData().getId()+"");
                        // Same store-then-load path as phone login, applied to the bind response.
                        getUserInfo();

                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    //FINSH
    @SuppressLint("CheckResult")
    @Override
    public void goFinsh() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The blocking one-second sleep delays the single emission, so the activity closes
                // about a second after goFinsh is called.
                SystemClock.sleep(1000);
                e.onNext("");
            }
        }).compose(handleOtherthingResult(false))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (isViewAttached()) {
                            getView().finishActivity();
                        }
                    }
                });
    }


    //get the user info, store it and go main
    @SuppressLint("CheckResult")
    public void getUserInfo() {

        // With no stored user id, nothing is requested and the view is never sent to main.
        if(TextUtils.isEmpty(UserInfoUtil.getUserId())){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserInfoUtil.getUserId());
        getUserInfoApi(map)
                .compose(handleEverythingResult(false, false))
                .subscribe(mineModelBaseEntity -> {
                    // Each profile field is copied into UserInfoUtil before goMain, so the next
                    // screen can read the cached values.
                    if (isViewAttached()) {

                        //User Image
                        UserInfoUtil.setUserImage(mineModelBaseEntity.getData().getHeadImgUrl());


                        //User NickName
                        UserInfoUtil.setUserNickName(mineModelBaseEntity.getData().getNickname());

                        //User Phone
                        UserInfoUtil.setUserPhone(mineModelBaseEntity.getData().getPhone());

                        //Is VIP
                        UserInfoUtil.setIsVip(mineModelBaseEntity.getData().getStatus());

                        //DayCount
                        UserInfoUtil.setDayCount(mineModelBaseEntity.getData().getDayCount());

                        //go main
                        getView().goMain();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    //Login By WX
    private Observable<BaseEntity<UserInfo>> LoginWXApi(HashMap<String, Object> hashMap) {
        // Each API helper creates the service through KRetrofitFactory and builds the full URL
        // from ServerUrl with a LoginMethodPath key; the request is sent only when the returned
        // Observable is subscribed.
        return KRetrofitFactory
                .createService(LoginServerApi.class)
                .LoginWX(ServerUrl.getUrl(LoginMethodPath.userLoginWX), hashMap);
    }

    //get verifyCode
    private Observable<BaseEntity<String>> getVerifyCodeApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory
                .createService(LoginServerApi.class)
                .getVerifyCode(ServerUrl.getUrl(LoginMethodPath.getVerifyCode), hashMap);
    }

    //USER PHONE LOGIN
    private Observable<BaseEntity<UserInfo>> userLoginPhoneApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory
                .createService(LoginServerApi.class)
                .userLoginPhone(ServerUrl.getUrl(LoginMethodPath.userLoginPhone), hashMap);
    }

    //isBindPhone
    private Observable<BaseEntity<UserInfo>> isBindPhoneApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory
                .createService(LoginServerApi.class)
                .isBindPhone(ServerUrl.getUrl(LoginMethodPath.isBindPhone), hashMap);
    }

    //get the userinfo
    private Observable<BaseEntity<MineModel>> getUserInfoApi(HashMap<String, Object> hashMap) {
        // The profile request goes through SplashServerApi rather than LoginServerApi.
        return KRetrofitFactory
                .createService(SplashServerApi.class)
                .getUserInfo(ServerUrl.getUrl(LoginMethodPath.userInfo), hashMap);
    }


    /**
     * An inner class, so its callbacks can reach isViewAttached, getView and the presenter's
     * isTimeing flag.
     */
    class MyCountTimer extends CountDownTimer {

        public MyCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //倒计时
        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                // Integer division truncates the remaining time, so 42500 ms left shows as "42s".
                getView().setSendCode((millisUntilFinished / 1000) + "s");
            }
        }


        @Override
        public void onFinish() {
            if (isViewAttached()) {
                // The flag is reset inside the attached check, so if the view is gone when the
                // countdown ends, isTimeing stays true.
                isTimeing = false;
                getView().setSendCode("重新获取");
                getView().finshTimer();
            }
        }
    }
}
