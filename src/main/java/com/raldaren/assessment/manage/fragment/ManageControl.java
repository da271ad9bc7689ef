/*
 * Contract between the assessment-management page and its presenter. The presenter owns the
 * FinishModel rows and loads, reports on or deletes them by position. The view only redraws on
 * update or updateRemove and opens a result screen through goResult.
 */
package com.raldaren.assessment.manage.fragment;

import android.view.View;

import com.raldaren.assessment.manage.model.FinishModel;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface ManageControl {

    interface ManageView extends ExBaseView {

        void update();

        void updateRemove(int position);

        void goResult(TextResultModel model, String img, View view);
    }

    interface ManagePresenter extends ExBasePresenter<ManageView> {

        List<FinishModel> getManageList();

        void getUnfinished();

        void getFinished();

        void getUnpaid();

        void getReports(int position, View view);

        void deleteTest(int position);
    }


}
