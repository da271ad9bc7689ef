/*
 * Runs the settings screen's three server actions, which are logout, version check and
 * latest-download lookup, and reports each result back to the attached view. Each public method
 * builds its request through a private helper, passes it through handleEverythingResult(), then
 * subscribes with a success callback and an error callback. Both callbacks check isViewAttached()
 * before touching the view, so a reply that arrives after the view has gone is dropped.
 */
package com.raldaren.module_mine.setting;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.CommonMethidPath;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.model.VersionModel;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingPresenterImpl extends ExBasePresenterImpl<SettingContract.SettingView> implements SettingContract.SettingPresenter {
    @SuppressLint("CheckResult")
    @Override
    public void logOutOrSwitch() {
        Map<String, String> map = new HashMap<>();
        map.put("id", UserInfoUtil.getUserId());
        // The current user's id is the only request parameter, so the server decides which session
        // to end.
        logOutOrSwitchApi(map).compose(handleEverythingResult())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        // Local user info is cleared only after the server accepts the logout and
                        // while the view is still attached. If the view has detached, the local
                        // data stays.
                        CommBaseApplication.getInstance().clearUserInfo();
                        getView().LoginOutFinsh();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void isNewVersion(int versionCode) {
        //下载成功的安装包(存在本地直接显示更新弹窗)
        File file = new File(FileUtil.getFileDir().getAbsolutePath() + "/congya.apk");
        // An APK already in the download directory short-circuits the check: no request is sent
        // and the dialog is shown with two empty strings.
        if (file.isFile()) {
            getView().showUpdatedDiaolg("", "");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", versionCode);
        isNewVersionApi(map).compose(handleEverythingResult())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        // The Boolean payload is unboxed here. True means the server considers
                        // versionCode outdated.
                        if (data.getData()) {
                            getView().showUpdateDialog();
                        } else {
                            getView().showToast("当前已经是最新版本了！");
                        }
                    }
                }, throwable -> {
                    if (isViewAttached())
                        getView().showToast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void newest() {
        newestApi().compose(handleEverythingResult())
                .subscribe(data -> {
                    // An empty or null URL is ignored without any toast, so the user sees nothing
                    // in that case.
                    if (isViewAttached() && !TextUtils.isEmpty(data.getData().getUrl())) {
                        getView().showDownLoadDiaolg(data.getData().getUrl());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Each call creates a MineServerApi service and resolves the full URL from a relative path
     * through ServerUrl.getUrl.
     */
    private Observable<BaseEntity<String>> logOutOrSwitchApi(Map<String, String> map) {
        return KRetrofitFactory.createService(MineServerApi.class).logOutOrSwitch(ServerUrl.getUrl(MineMethodPath.logOutOrSwitch), map);
    }

    /**
     * The path comes from CommonMethidPath, not from MineMethodPath as logout's does.
     */
    private Observable<BaseEntity<Boolean>> isNewVersionApi(Map<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class).isNewVersion(ServerUrl.getUrl(CommonMethidPath.isNewVersion), map);
    }

    private Observable<BaseEntity<VersionModel>> newestApi() {
        return KRetrofitFactory.createService(MineServerApi.class).newest(ServerUrl.getUrl(CommonMethidPath.newest));
    }
}
