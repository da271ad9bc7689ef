/*
 * Ties the partner screen to its presenter: the view exposes a redraw hook, and the presenter owns
 * the list and the loading call.
 */
package com.raldaren.module_mine;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.model.PartnerModel;

import java.util.List;

public interface PartnerContract {

    interface PartnerView extends ExBaseView {
        /**
         * Called by the presenter after it changes the shared list, to redraw it.
         */
        void updateView();
    }

    interface PartnerPresenter extends ExBasePresenter<PartnerView> {
        /**
         * Returns the list the view binds to, which the presenter then fills in place.
         */
        List<PartnerModel> getList();
        void getPartnerCity();
    }

}
