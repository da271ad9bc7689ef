/*
 * Turns incoming broadcasts into EventBus events. Three custom action strings and the system
 * screen-on and screen-off actions each post one event to the default bus, where subscribers
 * elsewhere react. A null or unrecognised action does nothing.
 */
package com.raldaren.module_sleep.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raldaren.module_sleep.model.CatLight;
import com.raldaren.module_sleep.model.SleepAlertEvent;
import com.raldaren.module_sleep.model.StopAlarmStop;

import org.greenrobot.eventbus.EventBus;

public class SleepReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action != null) {
            switch (action) {
                case "stopAction":
                    // Posts a SleepAlertEvent built with false.
                    EventBus.getDefault().post(new SleepAlertEvent(false));
                    break;
                case "stopAlert":
                    EventBus.getDefault().post(new StopAlarmStop());
                    break;
                case "light":
                    EventBus.getDefault().post(new CatLight());
                    break;
                // A screen-on broadcast logs both messages and then takes the screen-off path, so
                // either screen change posts the same StopAlarmStop event as "stopAlert".
                case Intent.ACTION_SCREEN_ON:
                    Log.e("打鼾","亮屏");
                    // falls through
                case Intent.ACTION_SCREEN_OFF:
                    Log.e("打鼾","暗屏");
                    EventBus.getDefault().post(new StopAlarmStop());
                    break;
            }
        }

    }
}
