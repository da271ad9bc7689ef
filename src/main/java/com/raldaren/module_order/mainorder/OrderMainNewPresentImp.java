/*
 * Loads order items and splits them into five lists (jinri, jihua, weiwancheng, yiwancheng,
 * huishou). The view reads these lists through the getters after updateItem. itemList refetches
 * everything, while newClickComplete and newDelete send one item's change and hand the same item
 * back to the view without editing the lists. Every request runs through
 * handleEverythingResult(false), and its callbacks reach the view only while it is attached. The
 * last non-empty sort passed to itemList is remembered and reused when an empty one is given.
 */
package com.raldaren.module_order.mainorder;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.model.NewOrderBean;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.OrderLabel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMainNewPresentImp extends ExBasePresenterImpl<OrderMainNewContract.OrderMainView> implements OrderMainNewContract.OrderMainPresenter {
    /**
     * These lists are created once and then only cleared and refilled, never replaced. A list the
     * view got from a getter is therefore the same object across refreshes.
     */
    ArrayList<OrderItemBean> listjinri;
    ArrayList<OrderItemBean> listjihua;
    ArrayList<OrderItemBean> listweiwancheng;
    ArrayList<OrderItemBean> listyiwancheng;
    ArrayList<OrderItemBean> listhuishou;
    /**
     * The type-1 and type-2 entries of the last defaultItemList. Either is null when no entry of
     * that type was returned.
     */
    OrderItemBean defjinriItem;
    OrderItemBean defjihuaItem;
    /**
     * Starts as "1" and is overwritten by each non-empty sort passed to itemList.
     */
    String sort = "1";

    public OrderMainNewPresentImp() {
        listjinri = new ArrayList<>();
        listjihua = new ArrayList<>();
        listweiwancheng = new ArrayList<>();
        listyiwancheng = new ArrayList<>();
        listhuishou = new ArrayList<>();
    }

    @Override
    @SuppressLint("CheckResult")
    public void getOrderLabList() {
        // A response with null data changes nothing, while a failed request calls setLabel
        // instead.
        getOrderLabListApi().compose(handleEverythingResult(false)).subscribe(listBaseEntity -> {
            if (isViewAttached() && listBaseEntity.getData() != null) {
                getView().updateLabel(listBaseEntity.getData());
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().setLabel();
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void itemList(String sort) {
        // an empty sort reuses the last one
        if (TextUtils.isEmpty(sort)) {
            sort = this.sort;
        } else {
            this.sort = sort;
        }
        Map<String, String> map = new HashMap<>();
        // labelId is always sent as "0", so only sort varies between calls.
        map.put("labelId", "0");
        map.put("sort", sort);
        itemListApi(map).compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached()) {
                // All five lists are emptied before any are refilled. This happens only when the
                // view is attached, so a response arriving after detach leaves the old contents in
                // place.
                listjinri.clear();
                listjihua.clear();
                listweiwancheng.clear();
                listyiwancheng.clear();
                listhuishou.clear();
                // Example: a default list of [type 2 A, type 1 B, type 1 C] gives defjinriItem B
                // and defjihuaItem A, because the first match of each type wins.
                defjinriItem = getItemList(entity.getData().getDefaultItemList(), 1);
                defjihuaItem = getItemList(entity.getData().getDefaultItemList(), 2);
                // A null or empty today list shows the type-1 default as its single entry, if there
                // is one. The plan list falls back to type 2 in the same way.
                if (entity.getData().getTodayItemList() != null && entity.getData().getTodayItemList().size() > 0) {
                    listjinri.addAll(entity.getData().getTodayItemList());
                } else if (defjinriItem != null) {
                    listjinri.add(defjinriItem);
                }
                if (entity.getData().getItemPlanList() != null && entity.getData().getItemPlanList().size() > 0) {
                    listjihua.addAll(entity.getData().getItemPlanList());
                } else if (defjihuaItem != null) {
                    listjihua.add(defjihuaItem);
                }
                // These three lists have no default fallback. A null list from the server leaves
                // them empty.
                if (entity.getData().getNoCompleteList() != null) {
                    listweiwancheng.addAll(entity.getData().getNoCompleteList());
                }

                if (entity.getData().getCompleteList() != null) {
                    listyiwancheng.addAll(entity.getData().getCompleteList());
                }

                if (entity.getData().getCleanItemList() != null) {
                    listhuishou.addAll(entity.getData().getCleanItemList());
                }
                getView().updateItem();
            }
        }, throwable -> {
            if (isViewAttached()) {
                // On failure the lists keep their previous contents and only the error message is
                // passed on.
                getView().netWorkError(throwable.getMessage());
            }
        });
    }

    /**
     * Returns the first item whose type matches, or null if none does. A null list also gives
     * null.
     */
    public OrderItemBean getItemList(List<OrderItemBean> list, int type) {
        if (list == null) {
            return null;
        }
        for (OrderItemBean listBean : list) {
            if (listBean.getType() == type) {
                return listBean;
            }
        }
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void newClickComplete(OrderItemBean item) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as its string form under itemId.
        map.put("itemId", String.valueOf(item.getId()));
        newClickCompleteApi(map).compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached()) {
                getView().updateItem(item);
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void newDelete(OrderItemBean item, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", item.getId() + "");
        // The position is sent as mode, and the same value is handed back to updateDelItem on
        // success.
        map.put("mode", position + "");
        newDeleteeApi(map).compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached()) {
                // The view receives the item and position it passed in, not data from the
                // response.
                getView().updateDelItem(item, position);
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public ArrayList<OrderItemBean> getListjinri() {
        // Returns the live list, so changes made by the view show up here and the next itemList
        // clears them.
        return listjinri;
    }


    @Override
    public ArrayList<OrderItemBean> getListjihua() {
        return listjihua;
    }


    @Override
    public ArrayList<OrderItemBean> getListweiwancheng() {
        return listweiwancheng;
    }


    @Override
    public ArrayList<OrderItemBean> getListyiwancheng() {
        return listyiwancheng;
    }


    @Override
    public ArrayList<OrderItemBean> getListhuishou() {
        return listhuishou;
    }

    @Override
    public OrderItemBean getDefjinriItem() {
        return defjinriItem;
    }

    @Override
    public OrderItemBean getDefjihuaItem() {
        return defjihuaItem;
    }

    private Observable<BaseEntity<NewOrderBean>> itemListApi(Map<String, String> map) {

        // A service is created for each call, and the full URL comes from ServerUrl for the method
        // path constant.
        return KRetrofitFactory.createService(OrderServerApi.class)
                .itemList(ServerUrl.getUrl(OrderMethodPath.itemList), map);
    }

    private Observable<BaseEntity<String>> newClickCompleteApi(Map<String, String> map) {

        return KRetrofitFactory.createService(OrderServerApi.class)
                .newClickComplete(ServerUrl.getUrl(OrderMethodPath.newClickComplete), map);
    }

    private Observable<BaseEntity<String>> newDeleteeApi(Map<String, String> map) {

        // Deletion posts to the inCecycled path.
        return KRetrofitFactory.createService(OrderServerApi.class)
                .inCecycled(ServerUrl.getUrl(OrderMethodPath.inCecycled), map);
    }

    private Observable<BaseEntity<List<OrderLabel>>> getOrderLabListApi() {

        // Takes no parameters besides the URL.
        return KRetrofitFactory.createService(OrderServerApi.class)
                .getOrderLabList(ServerUrl.getUrl(OrderMethodPath.labList));
    }

}
