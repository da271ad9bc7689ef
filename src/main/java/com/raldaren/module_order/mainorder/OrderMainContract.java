/*
 * Contract for the main order screen. The view receives marked calendar dates, the end of a
 * refresh, and list updates: a whole refresh, an insert, or a change at one position. The
 * presenter loads orders by job id, the marked dates and completion info, completes an item at a
 * given position, and exposes the order list, the type bean and the mixed date list.
 */
package com.raldaren.module_order.mainorder;

import com.haibin.calendarview.Calendar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.mainorder.model.OrderTypeBean;
import com.raldaren.module_order.model.OrderItemBean;

import java.util.List;
import java.util.Map;

public interface OrderMainContract {
    interface OrderMainView extends ExBaseView{
        void setSchemeDate(Map<String, Calendar> map);
        void setRefreshFinsh();
        void updateAdapter();

        void updateInster();

        void updateDispose(int position);
    }
    interface OrderMainPresenter extends ExBasePresenter<OrderMainView>{
        void getOrder(String jobId);
        List<OrderItemBean> getOrderList();
        OrderTypeBean getTypeBean();
        void getTimeList();
        void getCompleteInfo();

        /**
         * The position lets the view update only that row through updateDispose.
         */
        void clickComplete(String itemId, int position);

        List<Object> getDateList();
    }
}
