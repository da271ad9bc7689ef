/*
 * Loads and changes the list of assessments shown by the management page. Each of the three
 * loaders requests one URL path, replaces the whole list with the response and tells the view to
 * redraw. getReports and deleteTest act on the row at a given position. Every response and error
 * is dropped once the view is detached; otherwise errors surface as a toast with the throwable's
 * message.
 */
package com.raldaren.assessment.manage.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.manage.model.FinishModel;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ManagerPresenterImpl extends ExBasePresenterImpl<ManageControl.ManageView> implements ManageControl.ManagePresenter  {

    /**
     * The one list this presenter owns. getManageList returns this object itself, so the adapter
     * and this class read and change the same list.
     */
    List<FinishModel> list = new ArrayList<>();

    @Override
    public List<FinishModel> getManageList() {
        return list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUnfinished() {
        getUnfinishedApi()
                .compose(handleEverythingResult())
                .subscribe(finishModelListBaseEntity -> {
                    if (isViewAttached()){
                        // Clearing before addAll makes each load a full replacement, so repeated
                        // loads never stack duplicate rows.
                        list.clear();
                        list.addAll(finishModelListBaseEntity.getData());
                        getView().update();
                    }
                }, throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getFinished() {
        getFinishedApi()
                .compose(handleEverythingResult())
                .subscribe(finishModelListBaseEntity -> {
                    if (isViewAttached()){
                        list.clear();
                        list.addAll(finishModelListBaseEntity.getData());
                        getView().update();
                    }
                }, throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUnpaid() {
        getUnpaidApi()
                .compose(handleEverythingResult())
                .subscribe(finishModelListBaseEntity -> {
                    if (isViewAttached()){
                        list.clear();
                        list.addAll(finishModelListBaseEntity.getData());
                        getView().update();
                    }
                }, throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getReports(final int position, final View view) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The row is captured before the request, so the image passed to goResult comes from the
        // tapped row even if the list is reloaded meanwhile.
        final FinishModel item = list.get(position);
        hashMap.put("assessmentId", item.getId());
        hashMap.put("userId", UserInfoUtil.getUserId());
        getReportsApi(hashMap)
                .compose(handleEverythingResult())
                .subscribe(textResultModelBaseEntity -> {
                    if (isViewAttached()){
                        getView().goResult(textResultModelBaseEntity.getData(), item.getImg(), view);
                    }
                }, throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteTest(final int position) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the order id is kept across the request. The row's index is found again on success,
        // because the list may have been reloaded or shortened while the delete was pending.
        final String orderId = list.get(position).getOrderId();
        hashMap.put("orderId", orderId);
        deleteApi(hashMap)
                .compose(handleEverythingResult())
                .subscribe(s -> {
                    if (isViewAttached()){
                        // For example, deleting the order at position 3 while a reload moves it to
                        // index 1 removes index 1 and notifies index 1. If the order is gone,
                        // nothing is removed or notified.
                        int index = indexOfOrder(orderId);
                        if (index >= 0) {
                            list.remove(index);
                            getView().updateRemove(index);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Scans the list in order and returns the first row whose order id equals the given one, or -1
     * if none does. Objects.equals lets a null id match a row whose id is also null.
     */
    private int indexOfOrder(String orderId) {
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).getOrderId(), orderId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * All three loaders reuse the getUnfinished service method and differ only in the
     * AssessMethodPath entry passed to ServerUrl.getUrl.
     */
    private Observable<BaseEntity<List<FinishModel>>> getUnfinishedApi(){
        return KRetrofitFactory.createService(assessServerApi.class).
                getUnfinished(ServerUrl.getUrl(AssessMethodPath.getUnfinished));
    }

    private Observable<BaseEntity<List<FinishModel>>> getFinishedApi(){
        return KRetrofitFactory.createService(assessServerApi.class).
                getUnfinished(ServerUrl.getUrl(AssessMethodPath.getFinished));
    }

    private Observable<BaseEntity<List<FinishModel>>> getUnpaidApi(){
        return KRetrofitFactory.createService(assessServerApi.class).
                getUnfinished(ServerUrl.getUrl(AssessMethodPath.getUnpaid));
    }

    /**
     * Sends the map of assessment id and user id built in getReports.
     */
    private Observable<BaseEntity<TextResultModel>> getReportsApi(HashMap<String, Object> hashMap){
        return KRetrofitFactory.createService(assessServerApi.class).
                results(ServerUrl.getUrl(AssessMethodPath.reports), hashMap);
    }

    /**
     * Sends the map holding only the order id, built in deleteTest.
     */
    private Observable<BaseEntity<String>> deleteApi(HashMap<String, Object> hashMap){
        return KRetrofitFactory.createService(assessServerApi.class).
                delete(ServerUrl.getUrl(AssessMethodPath.delete), hashMap);
    }

}
