package com.raldaren.module_login.presenter;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.HashMap;

//login contract
public interface LoginContract {

    //practical LoginView
    interface LoginView extends ExBaseView {
        //GO TO THE MAIN
        void goMain();

        //SET THE SEND CODE TXT
        void setSendCode(String txt);

        //bind Phone
        void bindPhone(String openId);

        //start the clock
        void startClock();

        //finsh timer
        void finshTimer();

    }

    //practical presenter for presenter own way
    interface LoginPresenter extends ExBasePresenter<LoginView> {
        //LOGIN interface
        void LoginWX(HashMap<String,Object> hashMap);

        //get verifyCode
        void getVerifyCode(HashMap<String,Object> hashMap);

        //USER PHONE LOGIN
        void userLoginPhone(HashMap<String,Object> hashMap);

        //Is Bind Phone
        void isBindPhone(HashMap<String,Object> hashMap);

        //START THE TIMER
        void startTimer();

        //isTiming
        boolean isTimeing();

        //FINSH
        void goFinsh();

    }

}
