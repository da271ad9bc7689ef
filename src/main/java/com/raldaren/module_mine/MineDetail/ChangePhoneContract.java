/*
 * The view and presenter contract for the phone-change screen. The view shows countdown text,
 * re-enables sending and closes itself, while the presenter runs the timer, sends codes and
 * submits the change.
 */
package com.raldaren.module_mine.MineDetail;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

/**
 * 修改手机号码
 */

public interface ChangePhoneContract {

    interface ChangePhoneView extends ExBaseView{

        void setSendCode(String num);

        /**
         * Called when the countdown ends, so sending can be allowed again.
         */
        void finshTimer();
        void finsh();
    }

    interface ChangePhonePresenter extends ExBasePresenter<ChangePhoneView>{

        void startTimer();
        boolean isTimeing();
        void sendCode(String phone);
        /**
         * The code comes first and the new number second, matching the activity's call.
         */
        void modifyPhone(String code, String newPhone);
    }
}
