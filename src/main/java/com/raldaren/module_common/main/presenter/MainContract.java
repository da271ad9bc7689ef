/*
 * Defines the main screen's view and presenter pair. The presenter owns the bottom tab list, moves
 * the selection, checks for a newer app version and queries an assessment. It calls the view back
 * to refresh the tabs or show the update or assessment dialog.
 */
package com.raldaren.module_common.main.presenter;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.main.model.BottomModel;

import java.util.List;

public interface MainContract {
    interface MainView extends ExBaseView {

        void notifyBottomAdapter();

        /**
         * Both strings arrive empty when a downloaded package already exists locally.
         */
        void showUpdatedDiaolg(String versionName, String versionInfo);

        /**
         * The id is passed as text.
         */
        void showAssessmentDialog(String id, String title);
    }

    interface MainPresenter extends ExBasePresenter<MainView> {
        void initDate();

        List<BottomModel> getBottomlList();

        void changeSelectBottom(int positon);

        void isNewVersion(int versionCode);

        void queryAssessment();
    }
}
