/*
 * Application base that keeps per-user profile values in memory and mirrors them to
 * SharedPreferences, and at start sets up speech, music playback with its notification, swipe-back
 * and the ExoDownload cache. Most getters return the field, fall back to preferences when it is
 * empty or 0, and some then fall back to a fixed default; most setters write both the field and
 * preferences. It also owns two app-wide objects: a lazily created TimerTaskManager that runs a
 * countdown which stops music when it ends, and a cached full-screen dialog whose image background
 * can be tinted. A ClockInterface set with setClockInterface receives that countdown's ticks and
 * its finish call.
 */
package com.raldaren.module_common.base;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.notification.NotificationConstructor;
import com.lzx.starrysky.playback.download.ExoDownload;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.R;
import com.raldaren.module_common.interfaces.ClockInterface;
import com.raldaren.module_common.model.IsPlayEvent;
import com.raldaren.module_common.util.FileUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class CommBaseApplication extends ExApplication {
    private String userImage;//用户头像
    private String nikName;//用户昵称
    private String phone;
    private String homeImage;
    private String welcomeSpeech;
    private String welcome;
    /**
     * Zero means not loaded, so getDayCount re-reads preferences on each call while the value is
     * 0.
     */
    private int dayCount = 0;
    /**
     * Zero means not loaded; isVip reports true only when this holds 2.
     */
    private int isVip = 0;
    /**
     * Built and cached by getAleterWindowDialog; mEyesImg is the image view inside it that
     * setEyesBackground colours.
     */
    private Dialog dialog;
    private ImageView mEyesImg;
    private ClockInterface clockInterface;

    private TimerTaskManager mTimerTask;
    /**
     * Reset to 0 when the countdown finishes with a ClockInterface registered.
     */
    private int clockType = 0;

    private boolean isAssessShow = true;

    public boolean isAssessShow() {
        return isAssessShow;
    }

    public void setAssessShow(boolean assessShow) {
        isAssessShow = assessShow;
    }

    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public String getUserImage() {
        // An empty field triggers a preference read that defaults to the server's default avatar
        // URL; the second check covers a stored empty string, e.g. after clearUserInfo writes "",
        // so the URL is returned instead of "".
        if (TextUtils.isEmpty(userImage))
            userImage = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("userImage", ServerUrl.getUrl(ServerUrl.userImgPath));
        if (TextUtils.isEmpty(userImage))
            userImage = ServerUrl.getUrl(ServerUrl.userImgPath);
        return userImage;
    }

    public static CommBaseApplication getInstance() {
        // The cast throws ClassCastException if the running ExApplication instance is not a
        // CommBaseApplication.
        return (CommBaseApplication) ExApplication.getInstance();
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("userImage", userImage);
    }

    public String getNikName() {
        if (TextUtils.isEmpty(nikName))
            nikName = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("nikName", "");
        return nikName;
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone))
            phone = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("phone", "");
        return phone;
    }

    public String getHomeImage() {
        if (TextUtils.isEmpty(homeImage))
            homeImage = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("homeImage", "");
        if (TextUtils.isEmpty(homeImage))
            homeImage = ServerUrl.homeImgPath;
        // The field keeps the raw stored value and getImageUrl is applied on every return, so
        // setHomeImage stores the unconverted value.
        return ServerUrl.getImageUrl(homeImage);
    }

    public int getDayCount() {
        if (dayCount == 0)
            dayCount = SharedPreferencesUtil.getInstance(getApplicationContext()).getInt("dayCount", 0);
        return dayCount;
    }

    public void setUserNikName(String nikName) {
        this.nikName = nikName;
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("nikName", nikName);
    }

    public void setUserDayCount(int dayCount) {
        this.dayCount = dayCount;
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("dayCount", dayCount);
    }

    /**
     * 设置手机号码
     */
    public void setUserPhone(String phone) {
        this.phone = phone;
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("phone", phone);
    }

    public void setHomeImage(String homeImage) {
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("homeImage", homeImage);
        this.homeImage = homeImage;
    }

    public void setIsVip(int isVip) {
        // An argument of 0 is stored as 1, so after any call the field is not 0 and isVip no
        // longer re-reads preferences; e.g. setIsVip(0) makes isVip() false, setIsVip(2) makes it
        // true.
        if (isVip == 0) {
            isVip = 1;
        }
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("isVip", isVip);
        this.isVip = isVip;
    }

    public boolean isVip() {
        if (isVip == 0)
            isVip = SharedPreferencesUtil.getInstance(getApplicationContext()).getInt("isVip", 0);
        return isVip == 2;
    }

    public String getWelcomeSpeech() {
        if (TextUtils.isEmpty(welcomeSpeech))
            welcomeSpeech = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("welcomeSpeech", "清晨起来听一声鸟鸣，鞠一缕山泉的清风");
        // A stored empty string also falls back to the same fixed greeting that serves as the
        // preference default.
        if (TextUtils.isEmpty(welcomeSpeech))
            welcomeSpeech = "清晨起来听一声鸟鸣，鞠一缕山泉的清风";
        return welcomeSpeech;
    }

    public void setWelcomeSpeech(String welcomeSpeech) {
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("welcomeSpeech", welcomeSpeech);
        this.welcomeSpeech = welcomeSpeech;
    }

    public String getWelcome() {
        if (TextUtils.isEmpty(welcome))
            welcome = SharedPreferencesUtil.getInstance(getApplicationContext()).getString("welcome", "早上好");
        if (TextUtils.isEmpty(welcome))
            welcome = "早上好";
        return welcome;
    }

    public void setWelcome(String welcome) {
        SharedPreferencesUtil.getInstance(getApplicationContext()).putSP("welcome", welcome);
        this.welcome = welcome;
    }

    /**
     * 重置用户信息
     */
    public void clearUserInfo() {
        // Only the avatar, user id and session id are reset; nickname, phone, day count, VIP
        // level, greetings and home image stay cached and stored. Through the override below,
        // setUserId("") also passes an empty alias to JPush.
        setUserImage("");
        setUserId("");
        setSessionId("");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //语音
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        // initMusicManager runs before the getInstance calls below so they act on an initialised
        // manager.
        MusicManager.initMusicManager(getApplicationContext());
        //音乐
        NotificationConstructor notificationConstructor = new NotificationConstructor.Builder()
                .setCreateSystemNotification(true)
                .bulid();
        MusicManager.getInstance().setNotificationConstructor(notificationConstructor);
        QMUISwipeBackActivityManager.init(this);

        //exoDownload
        String cacheDestFileDir = FileUtil.getFileDir().getAbsolutePath() + "/ExoCacheDir";
        ExoDownload.getInstance().setOpenCache(true);
        ExoDownload.getInstance().setShowNotificationWhenDownload(false);
        ExoDownload.getInstance().setCacheDestFileDir(cacheDestFileDir);
        // Adding only when the listener list is empty keeps a second copy from stacking on one
        // already registered.
        if (MusicManager.getInstance().getPlayerEventListeners().size() == 0) {
            MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onMusicSwitch(SongInfo songInfo) {
                }

                @Override
                public void onPlayerStart() {//开始播放
                    // Start and pause post the same IsPlayEvent built without arguments, so
                    // subscribers get one event type for both changes.
                    EventBus.getDefault().post(new IsPlayEvent());
                }

                @Override
                public void onPlayerPause() {//暂停
                    EventBus.getDefault().post(new IsPlayEvent());
                }

                @Override
                public void onPlayerStop() {

                }

                @Override
                public void onPlayCompletion(SongInfo songInfo) {

                }

                @Override
                public void onBuffering() {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * description: 该对象生命周期应该和app保持一致
     */
    public TimerTaskManager getmTimerTask() {
        // One manager is created on first use and shared by the pause, start, query and countdown
        // methods below.
        if (mTimerTask == null)
            mTimerTask = new TimerTaskManager();
        return mTimerTask;
    }

    public void setEyesBackground(int color) {
        // Does nothing until getAleterWindowDialog has set mEyesImg; after that it shows the
        // stored dialog if hidden, then tints the image.
        if (mEyesImg != null) {
            if (!dialog.isShowing())
                dialog.show();
            mEyesImg.setBackgroundColor(color);
        }
    }

    public Dialog getWindowDialog() {
        return dialog;
    }

    public void setWindowDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setEyesImg(ImageView mEyesImg) {
        this.mEyesImg = mEyesImg;
    }

    public void windowDialogDismiss(){
        // Safe to call before the dialog exists or while it is hidden.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    public Dialog getAleterWindowDialog() {

        // 优先使用缓存
        if (getWindowDialog() != null)
            return getWindowDialog();

        Dialog dialog = new Dialog(this, R.style.dialog_translucent);
        dialog.setContentView(R.layout.dialog_eyes);
        // The ll_main view of dialog_eyes becomes the tint target, which is why setEyesBackground
        // has no effect before this runs.
        setEyesImg(dialog.findViewById(R.id.ll_main));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // NOT_TOUCHABLE and NOT_FOCUSABLE let input pass to what lies underneath, while the layout
        // flags stretch the window over the whole screen, including behind system decor.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // The window type differs between SDK 26 and above and older releases.
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            params.type = 2038;
        } else {
            params.type = 2006;
        }
        dialog.getWindow().setAttributes(params);

        // Immersive sticky mode hides the status and navigation bars; a swipe shows them briefly
        // before they hide again.
        dialog.getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //粘性沉浸模式，自动隐藏系统bar
                );
        // Caching here is what makes later calls return this dialog.
        setWindowDialog(dialog);
        return dialog;
    }

    /**
     * description: 暂停timertask
     */
    public void pauseTimerTask() {
        getmTimerTask().setPasue(true);
    }

    public void startTimerTask() {
        getmTimerTask().setPasue(false);
    }

    /**
     * description: 是否存在未取消的定时任务
     */
    public boolean hasTimerTask() {
        // Creates the shared manager if needed, then reports true while its isCancel is false.
        return !getmTimerTask().isCancel();
    }

    /**
     * description: 使用同一个timertask开始定时倒计时
     */
    public void startClockTimerTask(long second) {
        // Any running countdown is cancelled first so only one runs on the shared manager; calling
        // again restarts it with the new duration.
        getmTimerTask().cancelCountDownTask();
        getmTimerTask().startCountDownTask(second, new TimerTaskManager.OnCountDownFinishListener() {

            @Override
            public void onFinish() {//定时结束
                // On finish, music stops, progress updates stop and all playback pauses; clockType
                // resets to 0 only when a listener is registered, otherwise it keeps its value.
                MusicManager.getInstance().stopMusic();
                getmTimerTask().stopToUpdateProgress();
                MusicManager.getInstance().pauseAll();
                if (clockInterface != null) {
                    clockType = 0;
                    clockInterface.onFinsh();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are dropped when no listener is registered, but the countdown keeps
                // running.
                if (clockInterface != null)
                    clockInterface.onTik(millisUntilFinished);
            }

        });
    }

    public void setClockInterface(ClockInterface clock) {
        this.clockInterface = clock;
    }
    public void cancelClockInterface(){
        // Clearing the listener does not cancel the countdown; it still stops music when it ends.
        this.clockInterface = null;
    }
    @Override
    public void setUserId(String userId) {
        // The user id is also set as the JPush alias, with sequence 0, before the base class
        // stores it.
        JPushInterface.setAlias(getApplicationContext(), 0, userId);
        super.setUserId(userId);
    }

}
