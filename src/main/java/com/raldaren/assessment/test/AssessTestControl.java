/*
 * Contract between the test screen and its presenter. The presenter keeps the history of fetched
 * questions and the current one, and the view redraws and animates the card on request.
 */
package com.raldaren.assessment.test;

import com.raldaren.assessment.test.model.TextModel;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface AssessTestControl {


    interface AssessTestView extends ExBaseView {


        void goResultActivity(TextResultModel response);

        void showPage();

        void goNext(int type);
    }

    interface AssessTestPresenter extends ExBasePresenter<AssessTestView> {


        List<TextModel> getTestList();

        TextModel getTextModel();

        void setTextModel(TextModel model);

        /**
         * Empty id, count and option ids request the first question.
         */
        void getNextText(String payMode, String id, String assessmentId, String count, String optionId);

        void getResult(String id, String assessmentId, String count, String optionId);
    }
}
