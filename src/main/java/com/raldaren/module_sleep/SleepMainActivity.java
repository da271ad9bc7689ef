/*
 * Runs the sleep screen: a tap on the moon starts a session, a two-second hold ends it, and the
 * background swaps between before and after images. Settings from the presenter set flags that
 * drive a wake alarm through AlarmManager, light-sensor sampling, and snore alerts that raise the
 * call-stream volume, play a track through MusicManager and vibrate. EventBus events start or stop
 * those alerts, stop light sampling, or pass snoring to the presenter. Timer threads post numbered
 * messages to a main-thread Handler, which runs the recurring animation, the hold progress ring
 * and the end of a long press. The isAlertStop flag pairs each raised alert with one restore of
 * the saved volume.
 */
package com.raldaren.module_sleep;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_sleep.dialog.AlarmDialog;
import com.raldaren.module_sleep.dialog.LightAlertDialog;
import com.raldaren.module_sleep.dialog.SleepAlertDialog;
import com.raldaren.module_sleep.dialog.VoiceAlertDialog;
import com.raldaren.module_sleep.model.CatLight;
import com.raldaren.module_sleep.model.SleepAlertEvent;
import com.raldaren.module_sleep.model.SleepReport;
import com.raldaren.module_sleep.model.SleepSetModel;
import com.raldaren.module_sleep.model.StopAlarmStop;
import com.raldaren.module_sleep.model.StopSnoreEvent;
import com.raldaren.module_sleep.receiver.SleepReceiver;
import com.raldaren.module_sleep.view.QMUIRoundProgressBar;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter at this path, both as a normal screen and as the view half of the sleep
 * contract, so the presenter calls back into changeSleepSet, upDateImage and goSleepResult.
 */
@Route(path = "/sleep/activity/main")
public class SleepMainActivity extends MyBaseActivity<SleepContract.SleepView, SleepContract.SleepPresenter> implements SleepContract.SleepView {
    @BindView(com.raldaren.yhxlapp.R.layout.fragment_splash_image)
    ImageView mImgBg;
    @BindView(R.id.lin_progress)
    LinearLayout mLinProgress;
    @BindView(R.id.img_moon)
    ImageView mImgMoon;
    @BindView(R.id.img_light)
    ImageView mImgLight;
    @BindView(com.raldaren.yhxlapp.R.layout.item_member_history)
    ImageView mImgVoice;
    @BindView(R.layout.fragment_test)
    ImageView mImgClock;
    @BindView(2131493310)
    ImageView mImgLiuxin;
    @BindView(2131493311)
    ImageView mImgSleepMusic;
    @BindView(2131493384)
    TextView mTvClock;
    @BindView(2131493409)
    TextView mTvMoon;
    @BindView(2131493244)
    QMUITopBar mTopBar;
    @BindView(2131493240)
    QMUIRoundProgressBar roundProgressBar;

    /**
     * progress counts 50 ms ticks of a held press, streamVolume holds the user's call-stream
     * volume to restore after an alert, and mGuanLiNum is the warn mode in force, with 0 meaning
     * snore alerts are off.
     */
    int progress = 0, streamVolume = 0, mGuanLiNum = 0;
    /**
     * timer drives the recurring animation for the whole life of the screen; progressTimer is
     * created anew on each press, since a cancelled Timer cannot be rescheduled.
     */
    Timer timer, progressTimer;
    //闹铃
    AlarmManager alarm;
    Vibrator vib;
    AudioManager am;
    /**
     * All three use request code 0 with flags 0 but carry different actions, so Android keeps them
     * as separate PendingIntents and each can be set or cancelled alone.
     */
    PendingIntent lightIntent, stopAlertIntent, stopIntent;
    AlarmDialog dialogFragment;
    SleepAlertDialog alertDialog;
    /**
     * Copied from the saved settings in changeSleepSet, where each is true only when its status
     * field equals 1.
     */
    boolean isJiLu, isCaiJi, isWaiFang;
    /**
     * Alerts shown in the current session, checked against the warn mode in onAlert.
     */
    private int showVoiceNum = 0;
    private boolean isSleep = false;
    /**
     * False while the screen is paused, so alerts still play sound but open no dialog.
     */
    private boolean canShowAlert = true;
    /**
     * Last reading of the light sensor, in lux; it goes to the presenter as a string when sleep
     * ends.
     */
    float lightValue = 0;//光感
    SensorEventListener listener;
    SensorManager sensorManager;
    Animation operatingAnim;
    SleepReceiver sleepReceiver;
    private long downTime;

    @Override
    protected SleepContract.SleepPresenter createPresenter() {
        return new SleepPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return false;
    }

    @Override
    protected void fitsystemWindow() {
        // The top bar and the two icons are pushed down by the status-bar height so they sit below
        // it rather than under it.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        mImgVoice.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        mImgLight.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_sleep;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: EventBus is registered before any alert event can arrive, the alarm
        // and audio services exist before settings or alerts use them, and views are set up before
        // the timer starts posting animation messages.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        registSleepReceier();
        initAlarm();
        initAudioManager();
        initView();
        initTimer();
        // The saved settings are asked for here; changeSleepSet, part of the view contract,
        // applies them.
        mPresenter.getSleepSet();
        MediaSessionConnection.getInstance().connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Light sampling is restarted on each resume using whatever isCaiJi holds at that moment.
        initLightValue();
        updateMusic();
        // Returning to the screen silences any running alert; on the first resume isAlertStop is
        // still false, so this also applies the volume saved in onCreate.
        onStopAlert(new StopAlarmStop());
        canShowAlert = true;
        if (alertDialog != null && alertDialog.isVisible())
            alertDialog.dismiss();
    }

    private void registSleepReceier() {
        // Screen on and off broadcasts need a receiver registered at runtime, so the receiver
        // lives with this activity and is unregistered in onDestroy.
        sleepReceiver = new SleepReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(sleepReceiver, intentFilter);
    }

    private void initAlarm() {
        alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Intent intent = new Intent(this, SleepReceiver.class);
        intent.setAction("stopAction");
        stopIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        intent = new Intent(this, SleepReceiver.class);
        intent.setAction("stopAlert");
        stopAlertIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        intent = new Intent(this, SleepReceiver.class);
        intent.setAction("light");
        lightIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        //匀速旋转
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
    }

    private void initAudioManager() {
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Saved once at start as the volume to return to after alerts; updateMusic refreshes it.
        streamVolume = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    private void initTimer() {
        timer = new Timer();
        // The task runs on the Timer's own thread, so it only posts message 1 and the view work
        // happens on the main thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        // First run at once, then every 6000 ms until onDestroy cancels the timer.
        timer.schedule(task, 000, 6000);
    }

    private void setProgressTimer() {
        progressTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Each 50 ms tick posts message 3; 40 ticks take 2000 ms, which is why the ring's
                // maximum is 40 and matches the 2000 ms delay of message 2.
                handler.sendEmptyMessage(3);
            }
        };
        progressTimer.schedule(task, 00, 50);
    }

    private void initLightValue() {
        if (isCaiJi == false)
            return;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The listener of an earlier resume is replaced, not kept beside the new one.
        if (listener != null)
            sensorManager.unregisterListener(listener);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] of a light sensor is the ambient level in lux; only the latest value
                // is kept.
                lightValue = event.values[0];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void changeSleepSet() {
        // Each flag is re-read from the model so a new save fully replaces the previous settings.
        isJiLu = mPresenter.getSleepSetModel().getSnoreRecordStatus() == 1;
        // Snore alerts use the warn mode only when snore stopping is on; otherwise mGuanLiNum 0
        // makes onAlert skip the snore branch.
        if (mPresenter.getSleepSetModel().getSnoreStopStatus() == 1)
            mGuanLiNum = mPresenter.getSleepSetModel().getWarnMode();
        else
            mGuanLiNum = 0;
        isCaiJi = mPresenter.getSleepSetModel().getLightGatheringStatus() == 1;
        isWaiFang = mPresenter.getSleepSetModel().getAlarmStatus() == 1;
        // The old wake alarm is cleared first, so a time of 0 leaves no alarm set and a new time
        // does not stack on the old one.
        alarm.cancel(stopIntent);
        // A time of 0 means no wake-up; the clock then shows the no-alarm icon and smaller text
        // instead of a time.
        if (mPresenter.getSleepSetModel().getTime() == 0) {
            GlideUtil.load(mContext, R.mipmap.sleep_no_clock, mImgClock);
            mTvClock.setTextSize(12);
            mTvClock.setText("不设置唤醒\n仅分析睡眠");
        } else {
            GlideUtil.load(mContext, R.mipmap.sleep_clock, mImgClock);
            // The time is wall-clock milliseconds.
            alarm.set(AlarmManager.RTC_WAKEUP, mPresenter.getSleepSetModel().getTime(), stopIntent);
            mTvClock.setTextSize(24);
            mTvClock.setText(DateUtil.dateToTime(new Date(mPresenter.getSleepSetModel().getTime())));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service also stops the sleep player and restores the volume through
        // onStopAlert.
        stopService();
        unregisterReceiver(sleepReceiver);
        vib.cancel();
        EventBus.getDefault().unregister(this);
        MusicManager.getInstance().stopSleepPlayer();
        if (timer != null)
            timer.cancel();
        // sensorManager is only set once initLightValue has run with isCaiJi true.
        if (sensorManager != null)
            sensorManager.unregisterListener(listener);
    }

    private void updateMusic() {
        // The icon spins only while multiple-play music is running, so coming back from the music
        // screen updates it.
        if (MusicManager.getInstance().isMutiplePlay()) {
            mImgSleepMusic.startAnimation(operatingAnim);
        } else {
            mImgSleepMusic.clearAnimation();
        }
        // While an alert holds the raised volume, the user's own volume stays saved for
        // onStopAlert to restore.
        if (am != null && isAlertStop)
            streamVolume = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // Clears every queued message of the handler, including a pending message 2 and queued
        // progress ticks; the running timers keep posting new ones.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mTopBar.setTitle("睡眠");
        QMUIAlphaImageButton back = mTopBar.addLeftBackImageButton();
        setImageColor(back, R.color._9DA0A7);
        back.setOnClickListener(v -> onBackPressed());
        // Alpha 0 lets the background image show through the top bar.
        mTopBar.setBackgroundAlpha(0);
        mTopBar.setTitleGravity(Gravity.CENTER);
        mTopBar.addRightImageButton(R.mipmap.sleep_report, R.id.right_btn)
                .setOnClickListener(v -> goReport());
        mPresenter.connectBefImg();
        // 40 steps, one per 50 ms tick, fill the ring in 2000 ms.
        roundProgressBar.setMaxValue(40);
        // The hold gesture is tracked by hand: down starts the ring and queues message 2 for 2000
        // ms later, and a release before then cancels both and empties the ring.
        mImgMoon.setOnTouchListener((v, event) -> {
            if (isSleep) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLinProgress.setVisibility(View.VISIBLE);
                        downTime = System.currentTimeMillis();
                        setProgressTimer();
                        handler.sendEmptyMessageDelayed(2, 2000);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release after 2000 ms does nothing here, because message 2 has already
                        // ended the session and reset the ring.
                        if ((System.currentTimeMillis() - downTime) < 2000) {
                            mLinProgress.setVisibility(View.GONE);
                            handler.removeMessages(2);
                            progressTimer.cancel();
                            progress = 0;
                            roundProgressBar.setProgress(progress);
                        }
                        break;
                }
            }
            // Returning false leaves the touch unconsumed so the normal click handling still runs.
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        // lightValue + "" turns the float into text, so a reading of 12.5 is sent as "12.5" and no
        // reading as "0.0".
        if (isSleep)
            mPresenter.stopSleep(lightValue + "", true);
        // super finishes the screen; stopService then stops the player, restores volume and stops
        // AlarmService.
        super.onBackPressed();
        stopService();
    }

    @OnClick(2131493080)
    public void onClock() {
        onClockClick();
    }

    @OnClick(2131493384)
    public void onTvClock() {
        onClockClick();
    }

    public void onClockClick() {
        // The dialog is built once and reused; if it is already showing, a second tap returns
        // instead of adding it twice.
        if (dialogFragment == null) {
            dialogFragment = (AlarmDialog) ARouter.getInstance().build("/sleep/dialog/alarm")
                    .navigation(mContext);
            dialogFragment.setTimeSetImpl(new AlarmDialog.AlarmTimeSet() {
                @Override
                public void setSelectTime(long time, SleepSetModel sleepSetModel) {
                    // The chosen time is stored as text in the model, then the model is handed to
                    // the presenter and saved.
                    sleepSetModel.setTime(time + "");
                    mPresenter.setSleepSetModel(sleepSetModel);
                    mPresenter.setSleepSet();
                }
            });
        } else if (dialogFragment.isAdded()) {
            return;
        }
        // The dialog is given the current settings each time it opens, so it starts from the last
        // saved values.
        dialogFragment.setSetModel(mPresenter.getSleepSetModel());
        dialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @OnClick(2131493096)
    public void onMoon() {
        // A long press ends sleep; onLongMoon un-presses the moon, so its release, however late,
        // reaches no click here. The 1000 ms gap after lightClickMillis also drops a tap that
        // follows at once.
        if (isSleep == false && System.currentTimeMillis() - lightClickMillis > 1000) {
            showNightView();
        }
    }

    public void onLongMoon() {
        if (isSleep) {
            // The moon is un-pressed, so releasing the finger that ended sleep is no click.
            mImgMoon.setPressed(false);
            showLightView();
        }
    }

    @OnClick(2131493113)
    public void onVoiceClick() {
        ((VoiceAlertDialog) ARouter.getInstance().build("/sleep/dialog/voice")
                .navigation(mContext)).show(getSupportFragmentManager(), TAG);
    }

    @OnClick(2131493090)
    public void onLightClick() {
        ((LightAlertDialog) ARouter.getInstance().build("/sleep/dialog/light")
                .navigation(mContext)).show(getSupportFragmentManager(), TAG);
    }

    private void liuxinAnimator(View target) {
        Path path = new Path();
        path.moveTo(0, 0);
        // The path runs diagonally down and left by 0.8 of the display height on each axis; with a
        // height of 1920 it ends at (-1536, 1536). Each run starts again at (0, 0).
        path.lineTo(-ScreenUtil.getDisplayHight(mContext) * 0.8f, ScreenUtil.getDisplayHight(mContext) * 0.8f);
        // This ofFloat form moves translationX and translationY together along the path over 1000
        // ms at constant speed.
        ObjectAnimator oaa = ObjectAnimator.ofFloat(target, "translationX",
                "translationY", path);
        oaa.setDuration(1000);
        oaa.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSetAlphaTranslate = new AnimatorSet();
        animatorSetAlphaTranslate.play(oaa);
        animatorSetAlphaTranslate.start();

    }

    /**
     * Built on the main thread when the activity is created, so messages from timer threads are
     * handled where views can be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // 1 runs the recurring animation, 2 ends the session after a long press, and 3
            // advances the hold ring.
            switch (message.what) {
                case 1:
                    liuxinAnimator(mImgLiuxin);
                    break;
                case 2:
                    onLongMoon();
                    break;
                case 3:
                    progress++;
                    // progress keeps counting past 40 while held, but the ring is capped at its
                    // maximum.
                    if (progress <= 40)
                        roundProgressBar.setProgress(progress);
                    break;
            }
            return true;
        }
    });
    /**
     * Set when a session ends; onMoon ignores taps for 1000 ms after it.
     */
    private long lightClickMillis = 0;

    private void showNightView() {
        isSleep = true;
        // Each session counts its own alerts against the warn mode.
        showVoiceNum = 0;
        // Starts the service and, if light gathering is on, schedules the light broadcast before
        // the presenter records the start.
        startService();
        mPresenter.startSleep();
        mTopBar.setVisibility(View.GONE);
        setNormalImgPath(mImgMoon, R.mipmap.sleep_moon_night);
        mImgMoon.setBackground(null);
        mTvMoon.setText("长按结束");
        mImgLight.setVisibility(View.VISIBLE);
        mImgVoice.setVisibility(View.VISIBLE);
        upDateImage();
    }

    private void showLightView() {
        isSleep = false;
        // Stamps the end time that onMoon compares against to drop an immediate tap.
        lightClickMillis = System.currentTimeMillis();
        stopService();
        if (MusicManager.getInstance().isMutiplePlay())
            MusicManager.getInstance().stopAllMuiplePlayer();
        mLinProgress.setVisibility(View.GONE);
        // Safe to cancel here because the session only ends from a hold, which created this timer
        // on its press.
        progressTimer.cancel();
        progress = 0;
        roundProgressBar.setProgress(progress);
        setNormalImgPath(mImgMoon, R.mipmap.sleep_moon);
        mTvMoon.setText("开始睡眠");
        mImgMoon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.oval_white_bg));
        mTopBar.setVisibility(View.VISIBLE);
        mImgLight.setVisibility(View.GONE);
        mImgVoice.setVisibility(View.GONE);
        upDateImage();
        // The presenter gets the latest light level as text and false, while onBackPressed passes
        // true.
        mPresenter.stopSleep(lightValue + "", false);
    }

    @OnClick(2131493311)
    public void goSleepMusic() {
        // Opens multiple-play with fixed musicId "1", musicTypeId 7 and isSleep true.
        ARouter.getInstance().build("/audio/activity/multipleplay")
                .withString("musicId", "1")
                .withInt("musicTypeId", 7)
                .withBoolean("isSleep", true)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }

    /**
     * 获取当前手机亮度模式
     *
     * @return 0是手动模式  1是自动模式
     */
    public int getScreenMode() {
        // 0 is the fallback when the setting cannot be read.
        int screenMode = 0;
        try {
            screenMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
        }
        return screenMode;
    }

    /**
     * 获取当前手机亮度大小
     *
     * @return 0-255
     */
    public int getScreenBrightness() {
        // 255 is the fallback when the setting cannot be read.
        int screenBrightness = 255;
        try {
            screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {

        }
        return screenBrightness;
    }

    /**
     * 设置当前屏幕亮度模式
     *
     * @param mode 0是手动模式  1是自动模式
     */
    public void setScreenMode(int mode) {
        try {
            // Writing system settings can throw; a failure is only printed and the mode stays as
            // it was.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveScreenBrightness(int brightness) {
        try {
            // The same failure handling as setScreenMode applies to the stored brightness.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给当前窗口设置亮度
     *
     * @param brightness 0-255
     */
    public void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window expects a fraction from 0 to 1, so 255 gives 1.0 and 128 gives about 0.502.
        params.screenBrightness = brightness / 255.0F;
        window.setAttributes(params);
    }

    private void startService() {
        if (isCaiJi)
            alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), lightIntent);
        startService(new Intent(this, AlarmService.class));
    }

    private void stopService() {
        // Also called on back, on destroy and when a session ends, so each exit stops the player
        // and restores the volume.
        MusicManager.getInstance().stopSleepPlayer();
        onStopAlert(new StopAlarmStop());
        stopService(new Intent(this, AlarmService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catLight(CatLight catLight) {
        if (sensorManager != null)
            sensorManager.unregisterListener(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopSnore(StopSnoreEvent stopSnoreEvent) {
        // The snore start time and volume carried by the event go straight to the presenter.
        mPresenter.stopSnore(stopSnoreEvent.getStartSnoreTime(), stopSnoreEvent.getSnoreVolume());
    }

    /**
     * False while an alert holds the raised volume; onStopAlert then restores once and sets it
     * true, so repeated stop events do nothing.
     */
    boolean isAlertStop = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopAlert(StopAlarmStop stopAlarmStop) {
        Log.e("打鼾", "准备关闭提醒");
        if (isAlertStop == false) {
            Log.e("打鼾", "关闭提醒");
            // The mode is reset only when it was changed, since showAlertVoice switches to
            // communication mode only under isWaiFang.
            if (isWaiFang)
                am.setMode(AudioManager.MODE_NORMAL);
            am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, streamVolume,
                    AudioManager.FLAG_PLAY_SOUND);
            MusicManager.getInstance().stopSleepPlayer();
            vib.cancel();
            isAlertStop = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlert(SleepAlertEvent alertEvent) {
        // Alerts outside a sleep session are ignored.
        if (isSleep == false)
            return;
        // A snore alert counts against the warn mode: mode 1 allows one alert, since showVoiceNum
        // must be 0; mode 2 allows four, since counts 0 to 3 pass and 4 returns; other positive
        // modes have no cap.
        if (mGuanLiNum > 0 && alertEvent.isAlert()) {
            if (mGuanLiNum == 1 && showVoiceNum > 0)
                return;
            if (mGuanLiNum == 2 && showVoiceNum > 3)
                return;
            showVoiceNum++;
            if (canShowAlert)
                showAlertDialog();
            isAlertStop = false;
            showAlertVoice();
        } else if (alertEvent.isAlert() == false) {
            stopService();
            // Reset before playing so the next stop event restores the volume.
            isAlertStop = false;
            showAlertVoice();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The power key stops any running alert and still passes on to normal handling.
        if (keyCode == KeyEvent.KEYCODE_POWER) {
            onStopAlert(new StopAlarmStop());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Disabled before super so an alert arriving while paused shows no dialog; any open dialog
        // is closed.
        canShowAlert = false;
        if (alertDialog != null && alertDialog.isVisible())
            alertDialog.dismiss();
        super.onPause();
    }


    private void showAlertDialog() {
        // A previous alert dialog is closed so only one is on screen.
        if (alertDialog != null && alertDialog.isVisible())
            alertDialog.dismiss();
        alertDialog = (SleepAlertDialog) ARouter.getInstance().build("/sleep/dialog/alert")
                .navigation(this);
        alertDialog.setAlertStop(new SleepAlertDialog.AlertStop() {
            @Override
            public void stop() {
                MusicManager.getInstance().stopSleepPlayer();
                vib.cancel();
            }
        });
        alertDialog.show(getSupportFragmentManager(), TAG);
    }

    public void showAlertVoice() {
        // The alert plays at the volume from the settings, replacing the user's call-stream volume
        // saved in streamVolume.
        am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mPresenter.getSleepSetModel().getVolume(),
                AudioManager.FLAG_PLAY_SOUND);
        if (isWaiFang) {
            // With isWaiFang on, communication mode and the speakerphone send the call-stream
            // sound out of the loudspeaker.
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            am.setSpeakerphoneOn(true);
        }
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(mPresenter.getSleepSetModel().getSleepManageMusicId());
        songInfo.setSongUrl(mPresenter.getSleepSetModel().getUrl());
        MusicManager.getInstance().playSleepPlayer(songInfo);
        // The "stopAlert" broadcast fires 30 000 ms after the alert starts.
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30000, stopAlertIntent);
        // The pattern starts with a wait and then alternates on and off durations; repeat -1 plays
        // it once with no loop.
        vib.vibrate(new long[]{100, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400
                , 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300
                , 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400
                , 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300
                , 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300
                , 400, 300, 300, 400, 300, 300, 400, 300, 300, 400, 300, 300, 400
        }, -1);
    }

    @Override
    public void upDateImage() {
        // Nothing changes until both image URLs are known, so the first image shown is always one
        // of the loaded pair.
        if (TextUtils.isEmpty(mPresenter.getAftImg()) || TextUtils.isEmpty(mPresenter.getBefImg()))
            return;
        // The after image shows during a session and the before image otherwise, with member_bg
        // while loading.
        if (isSleep)
            GlideUtil.load(mContext, mPresenter.getAftImg(), R.mipmap.member_bg, mImgBg);
        else
            GlideUtil.load(mContext, mPresenter.getBefImg(), R.mipmap.member_bg, mImgBg);
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 5 and 6 belong to the alarm dialog and are passed back to it; other results are
        // dropped.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 5:
                case 6:
                    dialogFragment.onActivityResult(requestCode, resultCode, data);
                    break;
            }
    }

    @Override
    public void goSleepResult(SleepReport sleepReport) {
        ARouter.getInstance().build("/sleep/activity/reslut")
                .withSerializable("sleepReport", sleepReport)
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Once the result screen has arrived this screen closes through
                        // onBackPressed, which also reports the end of sleep if a session is still
                        // marked active.
                        SleepMainActivity.this.onBackPressed();
                    }
                });
    }

    public void goReport() {
        // Opens the report screen with no report attached, unlike goSleepResult.
        ARouter.getInstance().build("/sleep/activity/reslut")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }
}
