/*
 * Declares the result screen's view and presenter contract: the presenter keeps test and dimension
 * lists and loads more hot items, and the view's updateHot redraws them.
 */
package com.raldaren.assessment.test.result;

import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.test.model.DimensionBean;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface ResultControl {


    interface ResultView extends ExBaseView {

        void updateHot();

    }

    interface ResultPresenter extends ExBasePresenter<ResultView> {

        List<RecommendMode> getTestList();

        List<DimensionBean> getDimensionBeanList();

        void getHotMore();


    }

}
