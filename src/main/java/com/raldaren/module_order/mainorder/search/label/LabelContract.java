/*
 * Pairs the label screen's view and presenter contracts. The presenter owns the item list and the
 * server calls, and it reports through the view's three callbacks.
 */
package com.raldaren.module_order.mainorder.search.label;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

import java.util.ArrayList;

public interface LabelContract {
    interface LabelView extends ExBaseView {
        void setResult();
        void updateListView();
        void updateLabelName(String name);
    }

    interface LabelPresenter extends ExBasePresenter<LabelView> {
        /**
         * Returns the list the view's adapter displays, which implementations refill in place
         * rather than replace.
         */
        ArrayList<OrderItemBean> getOrderItems();
        void searchOrder(String labelId);
        void newClickComplete(String itemId);
        void modifyLabel(String labelId,String name);
        void deleteLabel(String labelId);
    }
}
