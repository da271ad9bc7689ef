/*
 * Drives splash start-up. showSplash starts the welcome-speech request and, if a user id is
 * stored, a user-info refresh. Each request sets its finish flag on success or failure and then
 * calls goNext. goNext goes on only once backImageFinsh, welcomeFinsh and userFinsh are all true.
 * After a one-second delay it sends the view to the first-run screen or the main screen, based on
 * the "isFirst" preference. The three flags are the shared state that orders this, so every
 * callback path must set its own flag.
 */
package com.raldaren.module_login.splash;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.HomeUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_login.LoginMethodPath;
import com.raldaren.module_login.model.BackGroundImg;
import com.raldaren.module_login.model.WelcomeSpeech;
import com.raldaren.module_login.server.SplashServerApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

public class SplashPresenterImpl extends ExBasePresenterImpl<SplashContract.SplashView> implements SplashContract.SplashPresenter {

    /**
     * Starts true, so the background image holds up navigation only if setBackImageFinsh(false) is
     * called first.
     */
    private boolean backImageFinsh = true;
    private boolean welcomeFinsh = false;
    private boolean userFinsh = false;

    @Override
    public void setBackImageFinsh(boolean backImageFinsh) {
        this.backImageFinsh = backImageFinsh;
    }

    @SuppressLint("CheckResult")
    @Override
    public void showSplash() {
        getWelcomeSpeech();
        // With a stored user id, userFinsh waits for getUserInfo. Without one, it is set true at
        // once and the cached profile fields are reset to empty strings and a VIP value of 0.
        if (!TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            getUserInfo();
        }else {
            userFinsh = true;
            UserInfoUtil.setUserImage("");
            UserInfoUtil.setUserNickName("");
            UserInfoUtil.setUserPhone("");
            UserInfoUtil.setIsVip(0);
        }
    }


    @Override
    public void checkUpdateFile() {
        // Runs only after a fresh install has set the flag. It deletes congya.apk from the app
        // file directory and then writes false, so later launches skip the delete.
        if(SharedPreferencesUtil.getInstance(getView().getContext()).getBoolean("isNewInstall",false)==true){
            FileUtil.delFile(new File(FileUtil.getFileDir().getAbsolutePath()+"/congya.apk"));
            SharedPreferencesUtil.getInstance(getView().getContext()).putSP("isNewInstall",false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void goFinsh() {
        // Emits one value after a 1500 ms sleep inside the stream, so finishActivity runs about
        // 1.5 s after the call, and only if the view is still attached by then.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                SystemClock.sleep(1500);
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

    @SuppressLint("CheckResult")
    public void getBackgroundImg() {
        getBackgroundImgApi()
            .compose(handleEverythingResult(false, false))
            .subscribe(entity -> {
                if (isViewAttached()) {
                    // On success the image URL is stored and the view's loadBackImage takes over.
                    // backImageFinsh is not changed here.
                    HomeUtil.setHomeImage(entity.getData().getImg());
                    getView().loadBackImage();
                }
            }, e -> {
                if (isViewAttached()) {
                    // On failure the image step is marked done, so a failed download does not hold
                    // up navigation.
                    backImageFinsh = true;
                    goNext();
                }
            });
    }

    @SuppressLint("CheckResult")
    @Override
    public void goNext() {
        // Every request callback calls this, and only a call that sees all three flags true goes
        // on. For example, the welcome speech finishes first while userFinsh is still false, so
        // that call returns. When user info finishes, all three are true and navigation is
        // scheduled.
        if(backImageFinsh && welcomeFinsh && userFinsh) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        SystemClock.sleep(1000);
                        e.onNext("");
                    }
                }).compose(handleOtherthingResult(false))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // "isFirst" defaults to true, so the first launch reads true,
                                // stores false and opens goFirst. Every later launch reads false
                                // and opens goMain.
                                if (SharedPreferencesUtil.getInstance(getView().getContext()).getBoolean("isFirst", true)) {
                                    SharedPreferencesUtil.getInstance(getView().getContext()).putSP("isFirst", false);
                                    getView().goFirst();
                                } else {
                                    getView().goMain();
                                }
                            }
                        });
        }
    }

    @SuppressLint("CheckResult")
    public void getWelcomeSpeech() {
        getWelcomeSpeechApi()
            .compose(handleEverythingResult(false, false))
            .subscribe(entity -> {
                if (isViewAttached()) {
                    // The greeting uses '&' to separate lines. Each one becomes a newline, so
                    // "Hi&there" shows as two lines.
                    HomeUtil.setWelcomeSpeech(entity.getData().getGreet().replaceAll("&","\n"));
                    HomeUtil.setWelcome(entity.getData().getTime());
                    HomeUtil.setHomeImage(entity.getData().getImg());
                    welcomeFinsh = true;
                    goNext();
                }
            }, e -> {
                if (isViewAttached()) {
                    // A failed request still marks the welcome step done, so it cannot stall the
                    // splash.
                    welcomeFinsh = true;
                    goNext();
                }
            });
    }

    @SuppressLint("CheckResult")
    public void getUserInfo() {
        // This guard repeats the check in showSplash, so a direct call with no user id sends no
        // request and leaves userFinsh unchanged.
        if(TextUtils.isEmpty(UserInfoUtil.getUserId())){
            return;
        }
        // The request body carries only the stored user id under the key "id".
        HashMap<String, Object> hs = new HashMap<>();
        hs.put("id", UserInfoUtil.getUserId());
        getUserInfoApi(hs)
            .compose(handleEverythingResult(false, false))
            .subscribe(entity -> {
                // An unsuccessful response, or a detached view, leaves the cached profile
                // unchanged but still marks the user step done.
                if (isViewAttached() && entity.isSuccessful()) {
                    UserInfoUtil.setUserImage(entity.getData().getHeadImgUrl());
                    UserInfoUtil.setUserNickName(entity.getData().getNickname());
                    UserInfoUtil.setUserPhone(entity.getData().getPhone());
                    UserInfoUtil.setIsVip(entity.getData().getStatus());
                    UserInfoUtil.setDayCount(entity.getData().getDayCount());
                    userFinsh = true;
                    goNext();
                } else {
                    userFinsh = true;
                    goNext();
                }
               }, e -> {
                if (isViewAttached()) {
                    userFinsh = true;
                    goNext();
                }
            });
    }

    /**
     * Each API helper builds a Retrofit service for SplashServerApi and passes the full URL that
     * ServerUrl resolves from a LoginMethodPath constant.
     */
    private Observable<BaseEntity<BackGroundImg>> getBackgroundImgApi() {
        return KRetrofitFactory.createService(SplashServerApi.class).backgroundImg(ServerUrl.getUrl(LoginMethodPath.backgroundImg));
    }

    private Observable<BaseEntity<MineModel>> getUserInfoApi(HashMap<String, Object> hs) {
        return KRetrofitFactory.createService(SplashServerApi.class).getUserInfo(ServerUrl.getUrl(LoginMethodPath.userInfo), hs);
    }

    private Observable<BaseEntity<WelcomeSpeech>> getWelcomeSpeechApi() {
        return KRetrofitFactory.createService(SplashServerApi.class).welcomeSpeech(ServerUrl.getUrl(LoginMethodPath.welcomeSpeech));
    }
}
