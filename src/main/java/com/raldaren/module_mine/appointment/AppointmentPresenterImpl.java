/*
 * Sends the appointment form and the verification-code request through Retrofit-built RxJava
 * observables. It reports each result to the view only if one is attached, and shows a failure's
 * message as a toast. A successful code request makes the view call startTimer, which runs a
 * 60-second CountDownTimer that ticks every second. The isTimeing flag it shares with the view
 * stops the phone watcher from re-enabling send-code during the countdown, and onDestroy cancels
 * the timer.
 */
package com.raldaren.module_mine.appointment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AppointmentPresenterImpl extends ExBasePresenterImpl<AppointmentContract.IView> implements AppointmentContract.IPresenter {
    private MyCountTimer myCountTimer;
    /**
     * Set true in startTimer and back to false in onFinish; the activity reads it to decide
     * whether send-code may be enabled.
     */
    private boolean isTimeing =false;
    @Override
    @SuppressLint("CheckResult")
    public void Commit(String name, String phone, String sex, String issue, String vcode) {
        // Keys are the request field names sent to the submit endpoint; sex holds the one-based
        // index string from the activity.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("sex", sex);
        map.put("issue", issue);
        map.put("vcode", vcode);

        commitApi(map)
                .compose(this.handleEverythingResult())
                .subscribe(s -> {
                    // The view may have been detached by the time the response arrives, so each
                    // callback checks before touching it.
                    if (this.isViewAttached()) {
                        this.getView().commitSuccess();
                    }
                }, e -> {
                    if (this.isViewAttached()) {
                        this.getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void startTimer() {
        // The timer is created on first use and reused for later code requests.
        if (myCountTimer == null) {
            myCountTimer = new MyCountTimer(60000, 1000);
        }
        myCountTimer.start();
        isTimeing = true;
    }

    @Override
    public boolean isTimeing() {
        return isTimeing;
    }

    @Override
    public void onDestroy() {
        if (myCountTimer != null) {
            // Cancels pending ticks so the timer stops calling into the view after the presenter
            // is torn down.
            myCountTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("CheckResult")
    public void getVerifyCode(HashMap<String, Object> map) {
        getVerifyCodeApi(map)
                .compose(this.handleEverythingResult())
                .subscribe(s -> {
                    if (this.isViewAttached()) {
                        this.getView().startClock();
                    }
                }, e -> {
                    if (this.isViewAttached()) {
                        this.getView().showToast(e.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<String>> getVerifyCodeApi(HashMap<String, Object> map) {
        // The URL comes from ServerUrl for the getVerifyCode path, and the body is the phone map
        // built by the activity.
        return KRetrofitFactory.createService(MineServerApi.class).getVerifyCode(ServerUrl.getUrl(MineMethodPath.getVerifyCode), map);
    }
    private Observable<BaseEntity<String>> commitApi(Map<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .commit(ServerUrl.getUrl(MineMethodPath.submit), map);
    }

    /**
     * Counts down 60000 ms in 1000 ms steps for startTimer, feeding the remaining seconds and the
     * end of the countdown back to the view.
     */
    class MyCountTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (AppointmentPresenterImpl.this.isViewAttached()) {
                // Integer division truncates, e.g. 59999 ms left becomes "59s后重新获取".
                AppointmentPresenterImpl.this.getView().setSendCode(millisUntilFinished / 1000 + "s后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (AppointmentPresenterImpl.this.isViewAttached()) {
                // Ending the countdown clears the flag, restores the label and lets the view
                // decide whether to re-enable send-code.
                isTimeing = false;
                AppointmentPresenterImpl.this.getView().setSendCode("重新获取");
                AppointmentPresenterImpl.this.getView().finshTimer();
            }
        }
    }
}
