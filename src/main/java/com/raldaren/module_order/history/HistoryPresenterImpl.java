/*
 * Presenter for a history screen that keeps one flat list mixing date header entries
 * (OrderTypeBean) and order rows (OrderItemBean). getCompleteList rebuilds that list from the
 * server's grouped response. The check-state methods walk the same list to drive the view's
 * select-all box and bottom bar. delay, delete and complete each send the checked rows, built by
 * getCheckList, to the server, and on success call getCompleteList again, which reloads the list
 * and resets the select-all box and bottom bar to off.
 */
package com.raldaren.module_order.history;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.util.GsonUtil;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.OrderServerApi;
import com.raldaren.module_order.mainorder.model.OrderTypeBean;
import com.raldaren.module_order.model.OrderCheckModel;
import com.raldaren.module_order.model.OrderHistoryModel;
import com.raldaren.module_order.model.OrderItemBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryPresenterImpl extends ExBasePresenterImpl
        <HistoryContract.HistoryView> implements HistoryContract.HistoryPresenter {

    /**
     * getDateList hands out this same instance, so the view's adapter sees every change made here.
     * Order matters: getCheckList gives each row the date of the nearest header before it.
     */
    private List<Object> list = new ArrayList<>();

    @Override
    public List<Object> getDateList() {
        return list;
    }

    @Override
    public void changeCheckedAll(boolean check) {
        // Only order rows carry a check state; header entries are skipped.
        for (Object item : list) {
            if (item instanceof OrderItemBean) {
                ((OrderItemBean) item).setCheck(check);
            }
        }
        // The select-all box is set straight to the requested value rather than recomputed from
        // the rows.
        if (isViewAttached()) getView().setCheckBox(check);
    }

    @Override
    public void checkSelectAll() {
        // Stops at the first unchecked row and reports false. A list that is empty or holds only
        // headers reports true.
        for (Object item : list) {
            if (item instanceof OrderItemBean) {
                if (!((OrderItemBean) item).isCheck()) {
                    if(isViewAttached()) getView().setCheckBox(false);
                    return;
                }
            }
        }
        if(isViewAttached()) getView().setCheckBox(true);
    }

    @Override
    public void checkBottom() {
        // The bottom bar turns on as soon as one row is checked. An empty list, or one with no
        // checked row, turns it off.
        for (Object item : list) {
            if (item instanceof OrderItemBean){
                if (((OrderItemBean) item).isCheck()){
                    if (isViewAttached()) getView().changeBottom(true);
                    return;
                }
            }
        }
        if (isViewAttached()) getView().changeBottom(false);
    }

    /**
     * Builds the request payload. Each checked row gets the date of the last header seen before
     * it, formatted with dateToSring3; rows before any header get the current date. For example,
     * [header D1, A checked, header D2, B unchecked, C checked] yields A with D1 and C with D2.
     */
    public List<OrderCheckModel> getCheckList(){
        List<OrderCheckModel> models = new ArrayList<>();
        Date date = new Date();
        for (Object item : list) {
            if (item instanceof OrderItemBean) {
                OrderItemBean temp = (OrderItemBean) item;
                if (temp.isCheck()) {
                    OrderCheckModel model = new OrderCheckModel();
                    model.setId(temp.getId());
                    model.setTime(DateUtil.dateToSring3(date));
                    models.add(model);
                }
            }else if (item instanceof OrderTypeBean){
                date = ((OrderTypeBean) item).getDate();
            }
        }
        return models;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getCompleteList() {
        getCompleteInfoApi()
                .compose(handleEverythingResult(true))
                .subscribe(result -> {
                    if (isViewAttached()) {
                        // The clear happens only on success, so a failed reload leaves the old
                        // rows in place. Each group adds its header first and then its rows, which
                        // is the order getCheckList relies on.
                        list.clear();
                        for (OrderHistoryModel model : result.getData()) {
                            OrderTypeBean orderTypeBean = new OrderTypeBean(DateUtil.string2Date1(model.getTime()));
                            list.add(orderTypeBean);
                            list.addAll(model.getItemsList());
                        }
                        getView().notifyAdapter();
                        // These are forced off rather than derived from the check state of the new
                        // rows.
                        getView().setCheckBox(false);
                        getView().changeBottom(false);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        // On failure the refresh indicator is stopped and the message shown; the
                        // list keeps its previous contents.
                        getView().setRefreshFinsh();
                        getView().showToast(error.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void delay(String time) {
        Map<String,String> params = new HashMap<>();
        // "list" is the JSON form of the id/time pairs from getCheckList; delayTime is passed
        // through unchanged.
        params.put("list", GsonUtil.getJsonString(getCheckList()));
        params.put("delayTime",time);
        delayApi(params)
                .compose(handleEverythingResult(true))
                .subscribe(result -> {
                    // Reloads so the list reflects the server change; that reload also clears the
                    // select-all box and bottom bar.
                    if (isViewAttached()) getCompleteList();
                }, error -> {
                    if (isViewAttached()) getView().showToast(error.getMessage());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void delete() {
        Map<String,String> params = new HashMap<>();
        // Same payload as delay, without a delayTime.
        params.put("list", GsonUtil.getJsonString(getCheckList()));
        deleteApi(params)
                .compose(handleEverythingResult(true))
                .subscribe(result -> {
                    if (isViewAttached()) getCompleteList();
                }, error -> {
                    if (isViewAttached()) getView().showToast(error.getMessage());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void complete() {
        Map<String,String> params = new HashMap<>();
        // Same payload as delete; only the endpoint differs.
        params.put("list", GsonUtil.getJsonString(getCheckList()));
        completeApi(params)
                .compose(handleEverythingResult(true))
                .subscribe(result -> {
                    if (isViewAttached()) getCompleteList();
                }, error -> {
                    if (isViewAttached()) getView().showToast(error.getMessage());
                });
    }

    /**
     * Each helper creates a service with KRetrofitFactory and resolves the endpoint through
     * ServerUrl with an OrderMethodPath key. The request runs only when the caller subscribes.
     */
    private Observable<BaseEntity<List<OrderHistoryModel>>> getCompleteInfoApi() {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .getCompleteList(ServerUrl.getUrl(OrderMethodPath.completeList));
    }

    private Observable<BaseEntity<String>> delayApi(Map<String,String> params) {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .delay(ServerUrl.getUrl(OrderMethodPath.delay),params);
    }
    private Observable<BaseEntity<String>> deleteApi(Map<String,String> params) {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .delete(ServerUrl.getUrl(OrderMethodPath.delete),params);
    }
    private Observable<BaseEntity<String>> completeApi(Map<String,String> params) {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .complete(ServerUrl.getUrl(OrderMethodPath.complete),params);
    }
}
