/*
 * Loads order labels and sends create and edit requests for an order item, reporting each result
 * to the attached view. getOrderLabList fills labes and builds the items array, then calls
 * updateOnEditClick so the view can read it through getLabItems; items stays null until the first
 * successful load. createItem and editItem pack their arguments into a form map, send it, and on
 * success call createSuccess; create also posts an OrderAddEvent on the default EventBus. Each
 * callback checks isViewAttached first, so a response that arrives after the view detached is
 * dropped.
 */
package com.raldaren.module_order.mainorder.order_create;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.OrderAddEvent;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.OrderServerApi;
import com.raldaren.module_order.mainorder.model.OrderLabel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderCreatePresenter extends ExBasePresenterImpl<OrderCreateContract.orderCreateView> implements OrderCreateContract.orderCreatePresenter {

    /**
     * Last label list fetched; cleared and refilled on each successful load.
     */
    List<OrderLabel> labes = new ArrayList<>();
    /**
     * Picker entries: index 0 is the custom option, then one entry per label.
     */
    String[] items = null;

    @SuppressLint("CheckResult")
    @Override
    public void getOrderLabList() {
        getOrderLabListApi()
                .compose(handleEverythingResult(false))
                .subscribe(orderLabListBaseEntity -> {
                    if (isViewAttached()) {
                        labes.clear();
                        labes.addAll(orderLabListBaseEntity.getData());
                        // One extra slot for the fixed first entry; labels A and B give {"自定义", "#
                        // A", "# B"}.
                        items = new String[labes.size() + 1];
                        items[0] = "自定义";
                        for (int i = 0; i < labes.size(); i++) {
                            items[i + 1] = "# " + labes.get(i).getName();
                        }
                        // Called only after items is rebuilt, so the view reads the new array.
                        getView().updateOnEditClick();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void createItem(String title, String lab, String remark, String repeat, String time) {
        Map<String, String> m = new HashMap<>();
        m.put("title", title);
        m.put("label", lab);
        m.put("remarks", remark);
        m.put("repeatMode", repeat);
        m.put("warmTime", time);
        createItemApi(m)
                .compose(handleEverythingResult())
                .subscribe(stringBaseEntity -> {
                    if (isViewAttached()) {
                        // The event is posted before createSuccess, so subscribers hear of the new
                        // item before the view reacts.
                        EventBus.getDefault().post(new OrderAddEvent());
                        getView().createSuccess();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void editItem(String id, String title, String lab, String remark, String repeat, String time) {
        Map<String, String> m = new HashMap<>();
        // Same fields as createItem, plus itemId to name the item to change.
        m.put("itemId", id);
        m.put("title", title);
        m.put("label", lab);
        m.put("remarks", remark);
        m.put("repeatMode", repeat);
        m.put("warmTime", time);
        editItemApi(m)
                .compose(handleEverythingResult())
                .subscribe(stringBaseEntity -> {
                    if (isViewAttached()) {
                        // Unlike createItem, this posts no OrderAddEvent.
                        getView().createSuccess();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Each call builds a service from KRetrofitFactory and resolves the endpoint path through
     * ServerUrl.
     */
    private Observable<BaseEntity<List<OrderLabel>>> getOrderLabListApi() {
        return KRetrofitFactory
                .createService(OrderServerApi.class)
                .getOrderLabList(ServerUrl.getUrl((OrderMethodPath.labList)));
    }

    private Observable<BaseEntity<String>> createItemApi(Map<String, String> m) {
        return KRetrofitFactory
                .createService(OrderServerApi.class)
                .createItem(ServerUrl.getUrl((OrderMethodPath.createItem)), m);
    }

    private Observable<BaseEntity<String>> editItemApi(Map<String, String> m) {
        // Sends the map through the service's createItem request; the editItem path selects the
        // endpoint.
        return KRetrofitFactory
                .createService(OrderServerApi.class)
                .createItem(ServerUrl.getUrl((OrderMethodPath.editItem)), m);
    }

    @Override
    public String[] getLabItems() {
        // Returns the shared array itself, which is null before any successful label load.
        return items;
    }

}
