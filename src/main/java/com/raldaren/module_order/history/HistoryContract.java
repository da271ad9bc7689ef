/*
 * Declares the history screen's presenter and view: the activity calls the presenter for its data,
 * selection checks and bulk actions, while the view methods set the select-all box, enable the
 * buttons and end list refreshes.
 */
package com.raldaren.module_order.history;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface HistoryContract {

    interface HistoryPresenter extends ExBasePresenter<HistoryContract.HistoryView> {

        /**
         * The activity passes this list straight to its adapter, which draws OrderTypeBean entries
         * as date headers.
         */
        List<Object> getDateList();

        /**
         * The activity calls this and then checkBottom after every row tap.
         */
        void checkSelectAll();

        void checkBottom();

        /**
         * @方法名称：changeCheckedAll
         * @功能描述：选择全部
         */
        void changeCheckedAll(boolean isCheckAll);

        void getCompleteList();

        void delete();

        void complete();

        /**
         * Receives the date string built by the activity's picker through DateUtil.dateToSring3.
         */
        void delay(String date);
    }

    interface HistoryView extends ExBaseView {

        void setCheckBox(boolean isCheckAll);

        void changeBottom(boolean isCanClick);

        void notifyAdapter();

        void setRefreshFinsh();
    }
}
