/*
 * Defines the contract for the appointment screen. The view calls Commit, getVerifyCode,
 * startTimer and isTimeing, and the presenter reports back through commitSuccess, startClock,
 * setSendCode and finshTimer.
 */
package com.raldaren.module_mine.appointment;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.HashMap;

/**
 * 预约咨询
 */

public interface AppointmentContract {
    interface IPresenter extends ExBasePresenter<IView> {
        void Commit(String name, String phone, String sex, String issue, String vcode);
        void startTimer();

        boolean isTimeing();

        void getVerifyCode(HashMap<String, Object> map);
    }

    interface IView extends ExBaseView {
        void commitSuccess();

        void setSendCode(String time);

        void startClock();

        void finshTimer();
    }
}
