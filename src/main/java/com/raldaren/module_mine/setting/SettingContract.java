/*
 * Pairs the settings screen with its presenter: the activity calls logOutOrSwitch, isNewVersion
 * and newest, and the presenter answers through SettingView's logout and update-dialog callbacks.
 */
package com.raldaren.module_mine.setting;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface SettingContract {


    //View的契约类
    interface SettingView extends ExBaseView {
        void LoginOutFinsh();
        void showUpdateDialog();//发现新版本
        void showDownLoadDiaolg(String url);//展示下载dialog
        void showUpdatedDiaolg(String versioncode, String content);//展示更新dialog
    }

    //Presenter的契约类
    interface SettingPresenter extends ExBasePresenter<SettingContract.SettingView> {
        void logOutOrSwitch(); //登出或切换账号
        /**
         * The activity calls this only after the user confirms showUpdateDialog.
         */
        void newest();
        void isNewVersion(int versioncode);
    }

}
