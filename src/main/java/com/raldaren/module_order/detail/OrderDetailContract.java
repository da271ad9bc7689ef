/*
 * Pairs the order detail screen's view with its presenter: the presenter loads or deletes an item
 * by id and reports back through setDetail, delFinsh or onBackPressed.
 */
package com.raldaren.module_order.detail;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.model.OrderDetialModel;

public interface OrderDetailContract {
    interface OrderDetailView extends ExBaseView {
        void setDetail(OrderDetialModel detailModel);
        void delFinsh();
        void onBackPressed();
    }

    interface OrderDetailPresenter extends ExBasePresenter<OrderDetailView> {
        void details(String itemId,String time);
        OrderDetialModel getDetialModel();
        void delete(String itemId);
    }
}
