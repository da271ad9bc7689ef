/*
 * Loads the orders for one date into a single list that the activity's adapter shows directly, and
 * loads the set of dates to mark on the calendar. getOrderforDate keeps the last requested date in
 * time: an empty request reuses it, and responses for an older date are dropped. newClickComplete
 * posts an item id; on success it sets the screen result, and on failure it reloads the current
 * date.
 */
package com.raldaren.module_order.mainorder;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.model.NewOrderBean;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDatePresenterImpl extends ExBasePresenterImpl<OrderDateContract.OrderDateView>
        implements OrderDateContract.OrderDatePresenter {

    /**
     * Refilled in place with clear and addAll and never reassigned, so the adapter's reference
     * stays valid.
     */
    ArrayList<OrderItemBean> orderItems = new ArrayList<>();
    /**
     * The last date requested; it stays "" until the first load.
     */
    String time = "";
    @Override
    @SuppressLint("CheckResult")
    public void newClickComplete(String itemId) {
        Map<String,String> params = new HashMap<>();
        params.put("itemId",itemId);
        newClickCompleteApi(params)
                .compose(handleEverythingResult(false))
                .subscribe(result->{
                    if (isViewAttached()){
                        getView().setResult();
                    }
                },error->{
                    // On failure, reloads the last date so the list returns to the server's state.
                    getOrderforDate(time);
                    getView().showToast(error.getMessage());
                });
    }


    @Override
    @SuppressLint("CheckResult")
    public void getOrderforDate(String time) {
        // A null or empty argument falls back to the stored date, which is how a dismissed
        // dialog's "" triggers a reload.
        if (TextUtils.isEmpty(time)){
            time = this.time;
        }
        this.time = time;
        Map<String,String> params = new HashMap<>();
        params.put("time",time);
        // only apply the response if no newer date was requested meanwhile
        String requestTime = time;
        getOrderforDateApi(params)
                .compose(handleEverythingResult(false))
                .subscribe(result->{
                    if (isViewAttached() && TextUtils.equals(OrderDatePresenterImpl.this.time, requestTime)){
                        // Groups are appended in a fixed order: today's, planned, incomplete,
                        // complete. A null group is skipped.
                        orderItems.clear();
                        if (result.getData().getTodayItemList() != null){
                            orderItems.addAll(result.getData().getTodayItemList());
                        }
                        if (result.getData().getItemPlanList() != null){
                            orderItems.addAll(result.getData().getItemPlanList());
                        }
                        if (result.getData().getNoCompleteList() != null){
                            orderItems.addAll(result.getData().getNoCompleteList());
                        }
                        if (result.getData().getCompleteList() != null){
                            orderItems.addAll(result.getData().getCompleteList());
                        }
                        getView().updateListView();
                    }
                },error->{
                    if (isViewAttached()) {
                        getView().showToast(error.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getTimeList() {
        getTimeListApi()
                .compose(handleEverythingResult(false))
                .subscribe(result->{
                    if (isViewAttached() && result.isSuccessful()){
                        Map<String, Calendar> map = new HashMap<>();
                        for (String time : result.getData()){
                            // Only 10-character strings are parsed, read as YYYY-MM-DD by
                            // position: characters 0–3 give the year, 5–6 the month and 8–9 the
                            // day.
                            if (time.length() == 10){
                                Calendar calendar = getSchemeCalendar(time);
                                // Keyed by the calendar's string form, so a repeated date
                                // collapses into one mark.
                                map.put(calendar.toString(), calendar);

                            }
                        }
                        getView().setSchemeDate(map);
                    }
                },error->{
                });
    }

    private Calendar getSchemeCalendar(String time) {
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(time.substring(0,4)));
        calendar.setMonth(Integer.parseInt(time.substring(5,7)));
        calendar.setDay(Integer.parseInt(time.substring(8,10)));
        // Any non-null scheme makes the calendar draw a mark on that day.
        calendar.setScheme("1");
        return calendar;
    }

    @Override
    public ArrayList<OrderItemBean> getOrderItems() {
        return orderItems;
    }

    /**
     * Each helper builds its service and URL through KRetrofitFactory and ServerUrl; nothing is
     * sent until the caller subscribes.
     */
    private Observable<BaseEntity<List<String>>> getTimeListApi(){
        return KRetrofitFactory.createService(OrderServerApi.class)
                .getTimeList(ServerUrl.getUrl(OrderMethodPath.newtimeList));
    }
    private Observable<BaseEntity<String>> newClickCompleteApi(Map<String,String> params){
        return KRetrofitFactory.createService(OrderServerApi.class)
                .newClickComplete(ServerUrl.getUrl(OrderMethodPath.newClickComplete),params);
    }
    private Observable<BaseEntity<NewOrderBean>> getOrderforDateApi(Map<String,String> params){
        return KRetrofitFactory.createService(OrderServerApi.class)
                .searchList(ServerUrl.getUrl(OrderMethodPath.searchorderfordate),params);
    }
}
