/*
 * Drives the sleep screen's server traffic. Each public method builds form parameters, calls one
 * endpoint through a SleepServerApi proxy and, on success, stores part of the reply in a field and
 * notifies the SleepView. The calls share state: startSleep stores the sleep id that stopSleep and
 * stopSnore send, and getSleepSet or setSleepSetModel fills the settings model that setSleepSet
 * reads. Replies and errors reach the view only while it is attached, and every error is shown as
 * a toast carrying the throwable's message.
 */
package com.raldaren.module_sleep;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_sleep.model.SleepBackImg;
import com.raldaren.module_sleep.model.SleepReport;
import com.raldaren.module_sleep.model.SleepSetModel;
import com.raldaren.module_sleep.model.StartSleep;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SleepPresenterImpl extends ExBasePresenterImpl<SleepContract.SleepView>
        implements SleepContract.SleepPresenter {
    /**
     * Background image URLs stay null until their request succeeds; the view reads them through
     * getBefImg and getAftImg.
     */
    private String befImg;
    private String aftImg;
    private SleepSetModel sleepSetModel;
    /**
     * Id returned by the server for the current session; it is null until startSleep's reply
     * arrives, so the stop calls depend on that reply having come in first.
     */
    private String sleepId;

    @SuppressLint("CheckResult")
    @Override
    public void connectBefImg() {
        // The two image requests run independently, so upDateImage can fire twice in either order,
        // and on the first call one of the two URLs may still be null.
        getBefBackImgApi().compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (isViewAttached() && data.getData() != null) {
                        this.befImg = data.getData().getImg();
                        getView().upDateImage();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
        getAftBackImgApi().compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (isViewAttached() && data.getData() != null) {
                        this.aftImg = data.getData().getImg();
                        getView().upDateImage();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void startSleep() {
        Map<String, String> params = new HashMap<>();
        // The start time is the device clock in epoch milliseconds, sent as a decimal string.
        params.put("startSleepTime", String.valueOf(System.currentTimeMillis()));
        startSleepApi(params).compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (isViewAttached() && data.getData() != null) {
                        // Overwrites any earlier id, so after a new startSleep the later stop
                        // calls refer to the new session.
                        sleepId = data.getData().getSleepId();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void stopSleep(String lightId, boolean isArm) {
        Map<String, String> params = new HashMap<>();
        params.put("endSleepTime", System.currentTimeMillis() + "");
        params.put("lightValue", lightId);
        params.put("sleepId", sleepId);
        stopSleepApi(params).compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    if (isViewAttached() && entity.getData() != null&& !isArm) {
                        getView().goSleepResult(entity.getData());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void stopSnore(long startTime, int dbValue) {
        Map<String, String> params = new HashMap<>();
        // Numbers become strings by concatenation; for example, dbValue 62 and startTime 1500 give
        // the fields "62" and "1500". stopTime is read at the moment of the call.
        params.put("dbValue", dbValue + "");
        params.put("sleepId", sleepId);
        params.put("startTime", startTime + "");
        params.put("stopTime", System.currentTimeMillis() + "");
        stopSnoreApi(params).compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (isViewAttached()) {
                        data.getData();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getSleepSet() {
        // Replaces the whole stored settings model, then asks the view to refresh from it.
        getSleepSetApi().compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (isViewAttached() && data.getData() != null) {
                        sleepSetModel = data.getData();
                        getView().changeSleepSet();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setSleepSet() {
        // Requires sleepSetModel to be non-null, set by a successful getSleepSet or by
        // setSleepSetModel; otherwise the first getter call throws NullPointerException.
        Map<String, String> p = new HashMap<>();
        p.put("alarmStatus", sleepSetModel.getAlarmStatus() + "");
        p.put("lightGatheringStatus", sleepSetModel.getLightGatheringStatus() + "");
        p.put("sleepManageMusicId", sleepSetModel.getSleepManageMusicId() + "");
        p.put("snoreRecordStatus", sleepSetModel.getSnoreRecordStatus() + "");
        p.put("snoreStopStatus", sleepSetModel.getSnoreStopStatus() + "");
        p.put("time", sleepSetModel.getTime() + "");
        p.put("wakeUpStatus", sleepSetModel.getWakeUpStatus() + "");
        p.put("warnMode", sleepSetModel.getWarnMode() + "");
        p.put("volume", sleepSetModel.getVolume() + "");
        // Unlike the other calls, this one uses the no-argument handleEverythingResult. On success
        // the view refreshes from the locally held model, not from the reply.
        setSleepSetApi(p).compose(handleEverythingResult())
                .subscribe(data -> {
                    if (isViewAttached() && data.getData() != null) {
                        getView().changeSleepSet();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public SleepSetModel getSleepSetModel() {
        return sleepSetModel;
    }

    @Override
    public void setSleepSetModel(SleepSetModel sleepSetModel) {
        this.sleepSetModel = sleepSetModel;
    }

    @Override
    public String getBefImg() {
        return befImg;
    }

    @Override
    public String getAftImg() {
        return aftImg;
    }

    /**
     * Each helper creates a service from KRetrofitFactory and turns a relative path from
     * SleepMethodPath into a full URL with ServerUrl.getUrl.
     */
    private Observable<BaseEntity<SleepBackImg>> getBefBackImgApi() {
        return KRetrofitFactory.createService(SleepServerApi.class).
                getSleelFrontBackImg(ServerUrl.getUrl(SleepMethodPath.sleep_manage_bef_back_img));
    }

    private Observable<BaseEntity<SleepBackImg>> getAftBackImgApi() {
        // Reuses the interface method used for the front image; only the path differs, which works
        // because the URL is passed on each call.
        return KRetrofitFactory.createService(SleepServerApi.class).
                getSleelFrontBackImg(ServerUrl.getUrl(SleepMethodPath.sleep_manage_aft_back_img));
    }

    private Observable<BaseEntity<StartSleep>> startSleepApi(Map<String, String> p) {
        return KRetrofitFactory.createService(SleepServerApi.class).
                startSleep(ServerUrl.getUrl(SleepMethodPath.sleep_start), p);
    }

    private Observable<BaseEntity<SleepReport>> stopSleepApi(Map<String, String> p) {
        return KRetrofitFactory.createService(SleepServerApi.class).
                stopSleep(ServerUrl.getUrl(SleepMethodPath.sleep_stop), p);
    }

    private Observable<BaseEntity<String>> stopSnoreApi(Map<String, String> p) {
        return KRetrofitFactory.createService(SleepServerApi.class).
                stopSnore(ServerUrl.getUrl(SleepMethodPath.sleep_snoring_record), p);
    }

    private Observable<BaseEntity<SleepSetModel>> getSleepSetApi() {
        return KRetrofitFactory.createService(SleepServerApi.class)
                .getSleepSet(ServerUrl.getUrl(SleepMethodPath.sleep_manage_get));
    }

    private Observable<BaseEntity<String>> setSleepSetApi(Map<String, String> p) {
        return KRetrofitFactory.createService(SleepServerApi.class).
                setSleepSet(ServerUrl.getUrl(SleepMethodPath.sleep_manage_set), p);
    }
}
