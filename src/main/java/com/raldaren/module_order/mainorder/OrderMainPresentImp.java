/*
 * Keeps two parallel lists for the order page. list holds the adapter rows, with the orderType
 * header at index 0 followed by the same items as orderList. getOrder rebuilds both lists for a
 * given time, and clickComplete swaps one item in both for the version the server returns.
 * getTimeList turns server date strings into marked calendar days, and getCompleteInfo forwards a
 * value to updateDispose. clickComplete indexes into orderList, so it does nothing useful until
 * getOrder has filled that list.
 */
package com.raldaren.module_order.mainorder;

import android.annotation.SuppressLint;

import com.haibin.calendarview.Calendar;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.model.OrderTypeBean;
import com.raldaren.module_order.model.OrderItemBean;
import com.raldaren.module_order.model.OrderModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMainPresentImp extends ExBasePresenterImpl<OrderMainContract.OrderMainView> implements OrderMainContract.OrderMainPresenter {

    /**
     * Typed as Object because it mixes the OrderTypeBean header with OrderItemBean rows.
     */
    private List<Object> list = new ArrayList<>();
    private List<OrderItemBean> orderList = new ArrayList<>();
    /**
     * Built once with the current date, and the same instance is re-added as the header on every
     * refresh.
     */
    private OrderTypeBean orderType = new OrderTypeBean(new Date());


    @Override
    public List<Object> getDateList() {
        return list;
    }

    @Override
    public List<OrderItemBean> getOrderList() {
        return orderList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getOrder(String time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("time", time);
        getOrderApi(map).compose(handleEverythingResult(false)).subscribe(entity -> {
            // An unsuccessful response leaves both lists unchanged and only ends the refresh.
            if (isViewAttached() && entity.isSuccessful()) {
                list.clear();
                orderList.clear();
                list.add(orderType);
                // Exactly one source is used: the items list if it is non-empty, otherwise the
                // hind-handle item, otherwise the default items. A successful load therefore
                // always leaves orderList with at least one entry.
                if (entity.getData().getItemsList() != null && entity.getData().getItemsList().size() > 0) {
                    orderList.addAll(entity.getData().getItemsList());
                } else if (entity.getData().getHindHandleItems() != null) {
                    orderList.add(entity.getData().getHindHandleItems());
                } else {
                    orderList.add(entity.getData().getDefaultItems());
                }
                // After this, list equals [header] followed by orderList, which is what the index
                // + 1 shift in clickComplete relies on.
                list.addAll(orderList);
                getView().updateAdapter();
            } else {
                getView().setRefreshFinsh();
            }

        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
                getView().setRefreshFinsh();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCompleteInfo() {
        getCompleteInfoApi().compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached() && entity.isSuccessful()) {
                getView().updateDispose(entity.getData());
            }
        }, throwable -> isViewAttached());
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTimeList() {
        getTimeListApi().compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached() && entity.isSuccessful()) {
                Map<String, Calendar> map = new HashMap<>();
                for (String date : entity.getData()) {
                    // only dates in yyyy-MM-dd form are marked
                    if (date.length()==10&&date.contains("-")){

                    Calendar calendar = getSchemeCalendar(date);
                    // Keyed by the calendar's string form, so duplicate dates from the server
                    // collapse into one entry.
                    map.put(calendar.toString(), calendar);
                }}
                getView().setSchemeDate(map);

            }
        }, throwable -> {

        });
    }


    @Override
    public OrderTypeBean getTypeBean() {
        return orderType;
    }

    @SuppressLint("CheckResult")
    @Override
    public void clickComplete(String time, int position) {
        // An out-of-range position sends no request and gives no feedback.
        if (position < 0 || position >= orderList.size()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("time", time);
        // The item is captured before the request, so the response can find it again by identity
        // rather than by position.
        OrderItemBean item = orderList.get(position);
        map.put("itemId", item.getId());
        clickCompleteApi(map).compose(handleEverythingResult()).subscribe(entity -> {
            // The item is looked up again, since a refresh may have changed the lists meanwhile.
            int index = orderList.indexOf(item);
            if (isViewAttached() && index >= 0) {
                // list holds the type header at index 0, so items are shifted by one
                orderList.remove(index);
                list.remove(index + 1);
                // The server's returned item takes the old one's place at the same index in both
                // lists. The order therefore stays the same.
                orderList.add(index, entity.getData());
                list.add(index + 1, entity.getData());
                getView().updateInster();
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
                // After a failure the whole time is reloaded, so the lists match the server again.
                getOrder(time);
            }
        });
    }


    private Observable<BaseEntity<OrderModel>> getOrderApi(HashMap<String, String> map) {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .getOrder(ServerUrl.getUrl(OrderMethodPath.METHOD_GET_ORDER), map);
    }

    private Observable<BaseEntity<OrderItemBean>> clickCompleteApi(HashMap<String, String> map) {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .clickComplete(ServerUrl.getUrl(OrderMethodPath.clickComplete), map);
    }

    private Observable<BaseEntity<Integer>> getCompleteInfoApi() {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .getCompleteInfo(ServerUrl.getUrl(OrderMethodPath.completeInfo));
    }
    private Observable<BaseEntity<List<String>>> getTimeListApi() {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .getTimeList(ServerUrl.getUrl(OrderMethodPath.timeList));
    }

    /**
     * Reads fixed character positions: 0–4 as year, 5–7 as month and 8–10 as day. It relies on
     * getTimeList having already checked for length 10 and a dash.
     */
    private Calendar getSchemeCalendar(String str) {
        Calendar calendar = new Calendar();
         calendar.setYear(Integer.parseInt(str.substring(0,4)));
         calendar.setMonth(Integer.parseInt(str.substring(5,7)));
         calendar.setDay(Integer.parseInt(str.substring(8,10)));
        // Every marked day gets the same scheme, "1".
        calendar.setScheme("1");
        return calendar;
    }


}
