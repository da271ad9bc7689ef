/*
 * Holds the fixed category list for the edit screen and sends create and modify requests built
 * from the form's string values. Each request packs its fields into a string map, calls the order
 * service at a URL resolved from a method path, and reports back to the view: success calls
 * modifyFinsh, failure shows the error's message as a toast. Both callbacks first check that the
 * view is still attached, so a reply arriving after the screen is gone does nothing.
 */
package com.raldaren.module_order.detail;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.R;
import com.raldaren.module_order.detail.model.EditOrderModel;
import com.raldaren.module_order.mainorder.OrderServerApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditOrderDetailPresenterImpl extends ExBasePresenterImpl<EditOrderDetailContract.EditView> implements EditOrderDetailContract.EditPresenter {

    /**
     * Built once per presenter; the last constructor argument runs 1 to 5 in the same order as the
     * label codes that OrderDetailActiviy.setDetail maps to the same icons and colours.
     */
    List<EditOrderModel> list = new ArrayList<>();

    public EditOrderDetailPresenterImpl() {
        // The first entry starts checked, so a fresh list preselects that category.
        list.add(new EditOrderModel("私事", R.mipmap.privates, R.color._5C7EF9, true,1));
        list.add(new EditOrderModel("工作", R.mipmap.work, R.color._4AB8F7, false,2));
        list.add(new EditOrderModel("学习", R.mipmap.study, R.color._66C75C, false,3));
        list.add(new EditOrderModel("娱乐", R.mipmap.amusement, R.color._A061EE, false,4));
        list.add(new EditOrderModel("健康", R.mipmap.health, R.color._FE6270, false,5));
    }

    @Override
    public List<EditOrderModel> getEditOrderList() {
        // Returns the list itself rather than a copy, so check state changed through it persists
        // for later callers.
        return list;
    }


    @Override
    @SuppressLint("CheckResult")
    public void create(String startTime, String endTime, String label, String remarks, String title, String repeatMode, String warnModes, String warnStatus, String important) {

        Map<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("label", label);
        map.put("remarks", remarks);
        map.put("title", title);
        map.put("repeatMode", repeatMode);
        map.put("warnModes", warnModes);
        map.put("warnStatus", warnStatus);
        // The importance flag is sent under the key Important, spelled with a capital, unlike
        // every other key.
        map.put("Important", important);
        createApi(map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<String>>() {
                    @Override
                    public void accept(BaseEntity<String> entity) throws Exception {
                        if (isViewAttached())
                            getView().modifyFinsh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (isViewAttached())
                            getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void modify(String id, String startTime, String endTime, String label, String remarks, String title, String repeatMode, String warnModes, String warnStatus, String important) {
        Map<String, String> map = new HashMap<>();
        // Same map as create, plus the id of the item to change.
        map.put("id", id);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("label", label);
        map.put("remarks", remarks);
        map.put("title", title);
        map.put("repeatMode", repeatMode);
        map.put("warnModes", warnModes);
        map.put("warnStatus", warnStatus);
        map.put("Important", important);
        modifyApi(map).compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<String>>() {
                    @Override
                    public void accept(BaseEntity<String> entity) throws Exception {
                        if (isViewAttached())
                            getView().modifyFinsh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (isViewAttached())
                            getView().showToast(e.getMessage());
                    }
                });
    }


    private Observable<BaseEntity<String>> createApi(Map<String, String> bizParams) {
        // A service instance is created on each call, and the full URL comes from ServerUrl.getUrl
        // applied to the create path.
        return KRetrofitFactory.createService(OrderServerApi.class).create(ServerUrl.getUrl(OrderMethodPath.create), bizParams);
    }

    private Observable<BaseEntity<String>> modifyApi(Map<String, String> bizParams) {
        return KRetrofitFactory.createService(OrderServerApi.class).modify(ServerUrl.getUrl(OrderMethodPath.modify), bizParams);
    }


}
