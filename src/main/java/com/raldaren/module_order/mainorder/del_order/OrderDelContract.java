/*
 * Declares the MVP pair for the recycle-bin screen: the presenter takes comma-joined item ids to
 * recover or delete, and the view is told through updateResult when the call succeeds.
 */
package com.raldaren.module_order.mainorder.del_order;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface OrderDelContract {

    interface OrderDelView extends ExBaseView {
        void updateResult();
    }

    interface OrderDelPresenter extends ExBasePresenter<OrderDelView> {
        void recover(String itemIds);

        void deleteItem(String itemIds);
    }

}
