/*
 * Pairs the reminder screen's view, which adds nothing to the base view, with a presenter that
 * only supplies the list of reminder choices.
 */
package com.raldaren.module_order.detail;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.detail.model.RemindTimeModel;

import java.util.List;

public interface RemindContract {
    interface RemindView extends ExBaseView {

    }
    interface RemindPresenter extends ExBasePresenter<RemindView> {
        List<RemindTimeModel> getRemindList();
    }

}
