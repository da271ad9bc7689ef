/*
 * Contract the presenter uses to drive the screen: loading progress, toasts, the assessment dialog
 * and activity-stack management; extending LifecycleOwner lets the view also supply an Android
 * lifecycle.
 */
package com.raldaren.module_basic.mvpbase;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;

public interface ExBaseView extends LifecycleOwner {


    Context getContext();

    //网络请求框方法
    void showLoadingProgress(String hintString);
    /**
     * Used by the presenter when the loading text is empty.
     */
    void showLoadingProgress();
    void showToast(String message);
    void showToast(String message, int time);
    void hideLoadingProgress();

    //弹出满意度界面
    void showAssessmentDialog();

    //activity全局管理 添加 / 移除
    void addActivity();
    void finishActivity();
    void finishActivitys();

    //activity
    void finishActivityForResult(int resultCode, Intent data);
    void finishAllActivity();
    void finishOtherActivity(Activity activity);

}
