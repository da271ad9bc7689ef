/*
 * Pairs a presenter, which loads labels, returns them as a string array, and creates or edits an
 * item from string fields, with a view that receives createSuccess and updateOnEditClick
 * callbacks.
 */
package com.raldaren.module_order.mainorder.order_create;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface OrderCreateContract {

    interface orderCreatePresenter extends ExBasePresenter<orderCreateView> {
        void getOrderLabList();
        String[] getLabItems();
        void createItem(String title, String warmTime, String repeatMode, String label, String remarksList);
        void editItem(String orderId,String title, String warmTime, String repeatMode, String label, String remarksList);
    }

    interface orderCreateView extends ExBaseView {
        void updateOnEditClick();
        void createSuccess();
    }

}
