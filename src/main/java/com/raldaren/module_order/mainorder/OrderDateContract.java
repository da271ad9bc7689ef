/*
 * Contract between the date-order screen and its presenter. The view shows the refreshed list, the
 * marked calendar dates and an OK result; the presenter loads orders by date, the marked dates and
 * completes an item.
 */
package com.raldaren.module_order.mainorder;

import com.haibin.calendarview.Calendar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

import java.util.ArrayList;
import java.util.Map;

public interface OrderDateContract {
    interface OrderDateView extends ExBaseView {
        void updateListView();

        void setSchemeDate(Map<String, Calendar> map);

        void setResult();
    }
    interface OrderDatePresenter extends ExBasePresenter<OrderDateView> {
        void getOrderforDate(String time);
        /**
         * The activity binds its adapter to this list, so it must stay the same instance.
         */
        ArrayList<OrderItemBean> getOrderItems();
        void getTimeList();
        void newClickComplete(String itemId);
    }
}
