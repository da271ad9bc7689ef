/*
 * Pairs the history screen with its presenter. The presenter exposes the list it fills and starts
 * the fetch, and the view's update redraws the list once new data has arrived.
 */
package com.raldaren.module_member.history;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_member.model.HistoryModel;

import java.util.List;

public interface HistoryContract {

    interface HistoryView extends ExBaseView{
        void update();
    }

    interface  HistoryPresenter extends ExBasePresenter<HistoryContract.HistoryView>{
        List<HistoryModel> getHistoryList();
        void getVipProduct();
    }

}
