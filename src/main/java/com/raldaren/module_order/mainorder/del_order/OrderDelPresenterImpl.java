/*
 * Sends the comma-joined ids as the "itemIds" entry to the server's delete or recover endpoint
 * through a Retrofit service and runs the response through handleEverythingResult. On success it
 * shows a toast and calls updateResult, and on failure it shows the error's message. Recover also
 * posts an OrderUpdateEvent on the default EventBus. Each callback checks isViewAttached first,
 * because the response can arrive after the screen has been detached.
 */
package com.raldaren.module_order.mainorder.del_order;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.OrderUpdateEvent;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.OrderServerApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDelPresenterImpl extends ExBasePresenterImpl<OrderDelContract.OrderDelView> implements OrderDelContract.OrderDelPresenter {
    @SuppressLint("CheckResult")
    @Override
    public void deleteItem(String itemIds) {
        Map<String, String> map = new HashMap<>();
        map.put("itemIds", itemIds);
        // handleEverythingResult decides which responses reach the success callback and which
        // reach the error callback.
        deleteItemApi(map).compose(handleEverythingResult())
                .subscribe(s -> {
                    if (isViewAttached()) {
                        getView().showToast("删除成功");
                        getView().updateResult();
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void recover(String itemIds) {
        Map<String, String> map = new HashMap<>();
        map.put("itemIds", itemIds);
        recoverApi(map).compose(handleEverythingResult())
                .subscribe(s -> {
                    if (isViewAttached()) {
                        // Only recover posts this event, and it does so before updateResult closes
                        // the screen; a successful delete posts nothing.
                        EventBus.getDefault().post(new OrderUpdateEvent());
                        getView().showToast("恢复成功");
                        getView().updateResult();
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<String>> recoverApi(Map<String, String> map) {
        // Builds a new service for each call and resolves the full endpoint URL from
        // OrderMethodPath.recover through ServerUrl.
        return KRetrofitFactory.createService(OrderServerApi.class).recover(ServerUrl.getUrl(OrderMethodPath.recover), map);
    }

    private Observable<BaseEntity<String>> deleteItemApi(Map<String, String> map) {
        // Same pattern as recoverApi, using the deleteItem path and endpoint.
        return KRetrofitFactory.createService(OrderServerApi.class).deleteItem(ServerUrl.getUrl(OrderMethodPath.deleteItem), map);
    }
}
