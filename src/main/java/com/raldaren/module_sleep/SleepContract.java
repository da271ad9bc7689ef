/*
 * Defines the MVP contract for sleep: the presenter holds sleep settings and before and after
 * image paths, and it starts sleep, reports snoring episodes and stops sleep. The view receives
 * the resulting SleepReport, image refreshes and settings changes.
 */
package com.raldaren.module_sleep;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_sleep.model.SleepReport;
import com.raldaren.module_sleep.model.SleepSetModel;

public interface SleepContract {

    interface SleepPresenter extends ExBasePresenter<SleepView> {

        void setSleepSet();

        void getSleepSet();

        void setSleepSetModel(SleepSetModel model);

        SleepSetModel getSleepSetModel();

        void connectBefImg();

        String getBefImg();

        String getAftImg();

        void startSleep();

        void stopSnore(long startTime,int SnoreDb);

        void stopSleep(String time, boolean isAlert);

    }

    interface SleepView extends ExBaseView {

        void goSleepResult(SleepReport sleepReport);

        void upDateImage();

        void changeSleepSet();
    }
}
