/*
 * Declares the screen and presenter roles for creating or changing an item: the presenter supplies
 * the category list and sends create or modify requests, and the screen is told when one succeeds.
 */
package com.raldaren.module_order.detail;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.detail.model.EditOrderModel;

import java.util.List;

public interface EditOrderDetailContract {

    interface EditView extends ExBaseView {
        /**
         * Called after a create or modify request succeeds, and only while the screen is still
         * attached.
         */
        void modifyFinsh();
    }


    interface EditPresenter extends ExBasePresenter<EditView> {


        /**
         * The category choices offered for picking a label.
         */
        List<EditOrderModel> getEditOrderList();

        /**
         * 创建事项
         */
        void create(String startTime,
                    String endTime,
                    String label,
                    String remarks,
                    String title,
                    String repeatMode,
                    String warnModes,
                    String warnStatus,
                    String important);


        /**
         * 修改事项
         *
         * @param id 要修改的事项ID
         */
        void modify(String id,
                    String startTime,
                    String endTime,
                    String label,
                    String remarks,
                    String title,
                    String repeatMode,
                    String warnModes,
                    String warnStatus,
                    String important);
    }
}
