/*
 * MVP contract between the sleep result screen, which receives a report or an empty-state call,
 * and its presenter, which loads reports and the date lists for the dialog.
 */
package com.raldaren.module_sleep.result;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_sleep.model.SleepReport;

import java.util.ArrayList;

public interface SleepResultContract {
    interface SleepResultView extends ExBaseView {
        void updateView(SleepReport sleepReport);
        void clearView();
    }

    interface SleepResultPresenter extends ExBasePresenter<SleepResultView> {
        //获取睡眠报告
        void getSleepReport(long reportTime);

        void getSleepReportList();

        ArrayList<String> getReportList();

        /**
         * The method name is spelled as declared, and the implementation and callers must match
         * it.
         */
        ArrayList<String> getSonreTimeList();
    }
}
