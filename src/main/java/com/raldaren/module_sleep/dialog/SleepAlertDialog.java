/*
 * Shows a centred 200 dp alert that neither back press nor outside touch can cancel. It closes
 * only through its button or a StopAlarmStop event. The button dismisses and then runs the
 * AlertStop callback; the event dismisses without running it. The dialog stays subscribed to the
 * default EventBus from onCreate to onDestroy.
 */
package com.raldaren.module_sleep.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_sleep.R;
import com.raldaren.module_sleep.model.StopAlarmStop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/sleep/dialog/alert")
public class SleepAlertDialog extends BaseDialogFragment {

    /**
     * Optional action run when the user taps the button; it is not run when the dialog closes on
     * an event.
     */
    AlertStop alertStop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events reaching a destroyed dialog and drops the bus's reference to
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ScreenUtil.dip2px(200), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void setAlertStop(AlertStop alertStop) {
        this.alertStop = alertStop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sleep_alert;
    }

    @OnClick(R.id.tv_diss)
    public void onTvDiss() {
        // A failure inside the callback is printed instead of propagating out of the click
        // handler.
        try {
            dismiss();
            if (alertStop != null) {
                alertStop.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismiss();
        }
    }

    /**
     * Delivered on the main thread, where dismiss has to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopAlert(StopAlarmStop stop) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    /**
     * Implemented by the caller to act when the user closes the alert.
     */
    public interface AlertStop {
        void stop();
    }
}
