/*
 * Declares the presenter and view pair for the heart rate screen. The presenter saves average,
 * minimum and maximum values or fetches stored ones, and hands fetched data back through
 * setHeartRate.
 */
package com.raldaren.module_decompress.heart;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_decompress.model.HeartRateBean;

public interface HeartContract {
    interface HeartPresenter extends ExBasePresenter<HeartContract.HeartView> {
        void saveHeartRate(int avg, int mini, int max);

        void getHeartRate();
    }

    interface HeartView extends ExBaseView {
        void setHeartRate(HeartRateBean heartRateBean);
    }
}
