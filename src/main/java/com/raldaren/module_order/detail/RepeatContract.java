/*
 * Declares the presenter and view pair for the repeat-option screen: the presenter builds and
 * exposes the option list, and the view adds nothing beyond ExBaseView.
 */
package com.raldaren.module_order.detail;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.detail.model.RepeatModel;

import java.util.List;

public interface RepeatContract {

    interface RepeatPresenter extends ExBasePresenter<RepeatContract.RepeatView> {


        /**
         * The flag chooses which third option the list receives.
         */
        void setList(boolean isWorkdady);

        List<RepeatModel> getRepeatList();
    }

    interface RepeatView extends ExBaseView {


    }
}
