/*
 * Presenter for order search: it keeps the loaded labels, the merged search results and the last
 * search keyword, and makes three network calls through the Retrofit service. Each call returns an
 * RxJava Observable. Results are written into the shared lists only while a view is attached, and
 * then the view is told to redraw; errors become a toast. The getters hand out the lists
 * themselves, so the lists are cleared and refilled rather than replaced.
 */
package com.raldaren.module_order.mainorder.search;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.OrderServerApi;
import com.raldaren.module_order.mainorder.model.NewOrderBean;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.OrderLabel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSearchPresenterImpl extends ExBasePresenterImpl<OrderSearchContract.SearchView> implements OrderSearchContract.SearchPresenter {
    ArrayList<OrderLabel> orderLabels = new ArrayList<>();
    ArrayList<OrderItemBean> orderItems = new ArrayList<>();
    /**
     * Holds the last non-empty keyword. It starts empty, so an empty search sent before any typing
     * sends an empty word.
     */
    String word = "";

    @Override
    public ArrayList<OrderItemBean> getOrderItems() {
        // Returns the live list, not a copy.
        return orderItems;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getOrderLabel() {
        getOrderLabListApi()
                .compose(handleEverythingResult())
                .subscribe(o -> {
                    // Skips the update if the view went away while the request was running.
                    if (isViewAttached()) {
                        orderLabels.clear();
                        orderLabels.addAll(o.getData());
                        getView().updateLabel();
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void searchOrder(String str) {
        // An empty argument reuses the stored word; for example, after a search for "abc", a later
        // searchOrder("") sends "abc" again. A non-empty argument replaces the stored word.
        if (TextUtils.isEmpty(str)) {
            str = word;
        } else {
            word = str;
        }
        Map<String, String> map = new HashMap<>();
        map.put("word", str);
        getSearchItemApi(map)
                .compose(handleEverythingResult(false))
                .subscribe(o -> {
                    if (isViewAttached()) {
                        // Results are flattened in a fixed order: today's items, planned items,
                        // incomplete items, then complete items; any null section is skipped.
                        orderItems.clear();
                        if (o.getData().getTodayItemList() != null) {
                            orderItems.addAll(o.getData().getTodayItemList());
                        }
                        if (o.getData().getItemPlanList() != null) {
                            orderItems.addAll(o.getData().getItemPlanList());
                        }
                        if (o.getData().getNoCompleteList() != null) {
                            orderItems.addAll(o.getData().getNoCompleteList());
                        }
                        if (o.getData().getCompleteList() != null) {
                            orderItems.addAll(o.getData().getCompleteList());
                        }
                        getView().updateListView();
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public ArrayList<OrderLabel> getOrderLabels() {
        return orderLabels;
    }

    @SuppressLint("CheckResult")
    @Override
    public void newClickComplete(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", id);
        newClickCompleteApi(map)
                .compose(handleEverythingResult(false))
                .subscribe(o -> {
                    if (isViewAttached()) {
                        getView().setResult();
                    }
                }, e -> {
                    // On failure, the last keyword is searched again to reload the list before the
                    // error is shown; this reload runs even if the view is no longer attached.
                    searchOrder(word);
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Each helper creates the service and resolves the endpoint URL from its method path; no
     * request is made until the Observable is subscribed.
     */
    private Observable<BaseEntity<List<OrderLabel>>> getOrderLabListApi() {
        return KRetrofitFactory.createService(OrderServerApi.class).getOrderLabList(ServerUrl.getUrl(OrderMethodPath.labList));
    }

    private Observable<BaseEntity<NewOrderBean>> getSearchItemApi(Map<String, String> map) {
        return KRetrofitFactory.createService(OrderServerApi.class).searchList(ServerUrl.getUrl(OrderMethodPath.searchList), map);
    }

    private Observable<BaseEntity<String>> newClickCompleteApi(Map<String, String> map) {
        return KRetrofitFactory.createService(OrderServerApi.class).newClickComplete(ServerUrl.getUrl(OrderMethodPath.newClickComplete), map);
    }
}
