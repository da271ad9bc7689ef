/*
 * Contract between the want screen and its presenter: the presenter owns the mixed list of rows
 * and its loading steps, and the view redraws on update.
 */
package com.raldaren.assessment.wanttest;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface WantContract {

    interface WantView extends ExBaseView {

        void update();
    }

    interface WantPresenter extends ExBasePresenter<WantView> {
        List<Object> getList();


        void gethotList();

        void getHotMore();

        void getTestList();
    }

}
