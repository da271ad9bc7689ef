/*
 * Contract between the search screen and its presenter: the presenter loads labels, runs searches
 * and completes items, then notifies the view through updateLabel, updateListView or setResult;
 * the view reads the data through getOrderItems and getOrderLabels.
 */
package com.raldaren.module_order.mainorder.search;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.OrderLabel;

import java.util.ArrayList;

public interface OrderSearchContract {
    interface SearchView extends ExBaseView {
        void updateLabel();

        void updateListView();

        void setResult();
    }

    interface SearchPresenter extends ExBasePresenter<SearchView> {
        ArrayList<OrderItemBean> getOrderItems();

        ArrayList<OrderLabel> getOrderLabels();

        void getOrderLabel();

        void searchOrder(String str);

        void newClickComplete(String id);
    }
}
