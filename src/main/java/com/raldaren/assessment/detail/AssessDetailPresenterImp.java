/*
 * Loads one assessment's details and toggles the current user's want-to-test flag for it, keeping
 * the last loaded details for later reads. Each action builds a parameter map and asks a Retrofit
 * service made by KRetrofitFactory for an Observable aimed at a URL from ServerUrl. It passes that
 * through handleEverythingResult(false) before subscribing. Replies and errors reach the view only
 * while it is attached, so a screen closed before the answer arrives gets no callback.
 */
package com.raldaren.assessment.detail;

import android.annotation.SuppressLint;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.main.model.TestInfo;
import com.raldaren.assessment.main.model.WantModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;

import java.util.HashMap;

public class AssessDetailPresenterImp extends ExBasePresenterImpl<AssessDetailControl.AssessDetailView> implements AssessDetailControl.AssessDetailPresenter {

    /**
     * Holds the last successful getTestInfo result. It is null until one arrives, and a later
     * failure leaves the previous value in place.
     */
    private TestInfo info;

    @Override
    public TestInfo getInfo() {
        return info;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getTestInfo(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("assessmentId", id);
        getTestInfoApi(map).compose(handleEverythingResult(false))
                .subscribe(testInfoBaseEntity -> {
                    if(isViewAttached()) {
                        // The data is stored only while the view is attached, so a reply that
                        // comes after detach updates neither the view nor info.
                        info = testInfoBaseEntity.getData();
                        getView().setDetail(testInfoBaseEntity.getData());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showError();
                    getView().showToast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void wanttest(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // The user id is read from UserInfoUtil at call time, so the request is made for whoever
        // is logged in when the method runs.
        map.put("userId", UserInfoUtil.getUserId());
        map.put("assessmentId", id);
        wanttestApi(map).compose(handleEverythingResult(false)).subscribe(wantModelBaseEntity -> {
            if(isViewAttached()){
                // The view is set from the flag in the server's reply. The request carries only
                // the user and assessment ids, not a wanted state.
                getView().setWant(wantModelBaseEntity.getData().isIsWant());
            }
        }, throwable -> {
            if(isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    private Observable<BaseEntity<TestInfo>> getTestInfoApi(HashMap<String, Object> map){
        return KRetrofitFactory.createService(assessServerApi.class)
                .getTestinfo(ServerUrl.getUrl(AssessMethodPath.testinfo), map);
    }

    private Observable<BaseEntity<WantModel>> wanttestApi(HashMap<String, Object> map){
        return KRetrofitFactory.createService(assessServerApi.class)
                .wanttest(ServerUrl.getUrl(AssessMethodPath.wanttest), map);
    }
}
