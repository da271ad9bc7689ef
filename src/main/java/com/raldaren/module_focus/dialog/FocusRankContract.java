/*
 * Pairs the ranking dialog's view with its presenter. The presenter loads the ranking and exposes
 * the list it fills, then tells the view either to refresh or to close.
 */
package com.raldaren.module_focus.dialog;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_focus.model.RateModel;

import java.util.List;

public interface FocusRankContract {
    interface FocusRankView extends ExBaseView{
        void dismissDialog();
        void updateDialog();
    }

    interface FocusRankPresenter extends ExBasePresenter<FocusRankView>{
        void getRankList();
        List<RateModel> getRateList();
    }
}
