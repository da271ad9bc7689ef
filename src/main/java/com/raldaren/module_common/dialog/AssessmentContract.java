/*
 * Pairs the assessment dialog's view callbacks with its presenter: the presenter runs the query,
 * then tells the view either to show the data or to dismiss itself.
 */
package com.raldaren.module_common.dialog;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface AssessmentContract {
    interface AssessmentView extends ExBaseView{
        void setDate();
        void errorDiss();
    }

    interface AssessmentPresenter extends ExBasePresenter<AssessmentView>{
        void queryAssessment();
        QueryAssessmentModel getAssessModel();
    }
}
