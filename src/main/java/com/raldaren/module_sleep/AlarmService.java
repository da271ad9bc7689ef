/*
 * Records microphone audio to an mp3 file as a foreground service and uses its volume to detect
 * snoring. Volume readings are posted to the main thread into a buffer. A one-second timer reduces
 * that buffer to averages, and a ten-second timer turns the averages into snoring episodes. During
 * an episode a SleepAlertEvent is posted whenever more than 30 seconds have passed since the alert
 * clock started. An episode longer than 70 seconds ends with a StopSnoreEvent. PauseRecorder
 * events toggle pausing.
 */
package com.raldaren.module_sleep;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.lzx.starrysky.manager.MusicManager;
import com.shuyu.waveview.FileUtils;
import com.raldaren.module_basic.util.ToastUtils;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_sleep.model.PauseRecorder;
import com.raldaren.module_sleep.model.SleepAlertEvent;
import com.raldaren.module_sleep.model.StopSnoreEvent;
import com.raldaren.module_sleep.utils.CustomMp3Recorder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmService extends Service {

    /**
     * Writes to filePath and reports readings through the listener given to start; stays null if
     * the directory could not be created.
     */
    CustomMp3Recorder mRecorder;
    /**
     * First holds the directory, then the full path of a random UUID-named .mp3 file; emptied by
     * resolveError after the file is deleted.
     */
    String filePath;
    /**
     * Mirrors the recorder's pause flag; while true, readings are dropped, snore values are not
     * collected and episodes are not closed.
     */
    boolean isPause = false;
    /**
     * Set only after start returned without an IOException; resolvePause does nothing until then.
     */
    boolean mIsRecord = false;
    private Handler mUIHandler;

    /**
     * Scratch totals of the one-second tick, reset on each pass: sum of samples above setValue,
     * sum of all samples, and number of samples above setValue.
     */
    int countOnce = 0;
    int countMore = 0;
    int count = 0;
    /**
     * 是否开始震动闹钟
     */
    boolean isStartVibrate = false;

    /**
     * 音量阈值,默认45db
     */
    private int setValue = 45;

    /**
     * Wall-clock milliseconds where zero means unset; startSnoreTime marks an open episode,
     * startAlertTime starts the alert delay.
     */
    private long endSnoreTime = 0;

    private long startSnoreTime = 0;

    private long startAlertTime = 0;


    /**
     * Readings gathered since the last one-second tick; also the lock shared by the main-thread
     * writer and the timer reader.
     */
    private List<Integer> integerList;

    /**
     * Per-second values that passed setValue; quiet ten-second ticks do not clear it, so it
     * accumulates across windows until it reaches five entries.
     */
    private List<Integer> countStatus;

    private List<Integer> countSnoring;

    /**
     * Per-second averages collected while isStartVibrate is on; each snoring tick collapses it to
     * one averaged entry, so the next window must add five more to exceed five.
     */
    private List<Integer> snoreList;

    private Disposable subscribe;

    private Disposable subscribe1;
    private Camera mCamera;


    /**
     * Time of the last snoring ten-second tick; a gap of over 30 seconds since it lets the episode
     * close.
     */
    long snoreTime;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers with EventBus and creates the lists before resolveRecord, whose timers read them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        showNotification();

        integerList = new ArrayList<>();
        countStatus = new ArrayList<>();
        countSnoring = new ArrayList<>();
        snoreList = new ArrayList<>();

        resolveRecord();

    }

    /**
     * If the directory cannot be made, returns before creating the recorder or either timer; an
     * IOException from start deletes the file and leaves mIsRecord false.
     */
    @SuppressLint("HandlerLeak")
    public void resolveRecord() {
        filePath = FileUtil.getFileDir().getAbsolutePath();
        File dir = new File(filePath);
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtils.show(getBaseContext(), "创建文件失败");
            return;
        }
        // Created on the calling thread, the main thread when reached from onCreate, so posted
        // samples run there.
        mUIHandler = new Handler();
        filePath = FileUtil.getFileDir().getAbsolutePath() + File.separator + UUID.randomUUID().toString() + ".mp3";
        mRecorder = new CustomMp3Recorder(new File(filePath));
        // This Handler delivers recorder errors on the thread that created it; an ERROR_TYPE
        // message deletes the partial file and stops recording.
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 22: 没有录音权限
                if (msg.what == CustomMp3Recorder.ERROR_TYPE) {
                    ToastUtils.show(getBaseContext(), "没有麦克风权限");
                    resolveError();
                }
            }
        });
        integerList.clear();
        countSnoring.clear();

        // Example with setValue 45 and samples 50, 60, 40: countOnce 110, count 2, countMore 150;
        // averageOnce 36 is not kept, but averageMore 50 goes to snoreList when isStartVibrate is
        // on.
        subscribe = Observable.interval(1L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Holds the lock so no sample can be added between summing and clearing.
                synchronized (integerList) {
                if (integerList.size() > 0) {
                    countOnce = 0;
                    countMore = 0;
                    count = 0;
                    // fromIterable with no scheduler emits synchronously, so all three totals are
                    // complete before the averages below.
                    Observable.fromIterable(integerList)
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    if (integer > setValue) {
                                        countOnce = countOnce + integer;
                                        count++;
                                    }
                                    countMore += integer;
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                    // Divides by a fixed 3, not by count: one sample of 100 gives 33 and is not
                    // kept, two give 66 and are.
                    int averageOnce = countOnce / 3;
                    int averageMore = countMore / integerList.size();
                    if (averageOnce > setValue) {
                        countStatus.add(averageOnce);
                    }
                    // count never exceeds the sample total, so the bound only matters when more
                    // than 16 samples arrived in one second.
                    if (isStartVibrate && averageMore > setValue && count <=
                            (16 >= integerList.size() ? integerList.size() : 16) && !isPause) {
                        snoreList.add(averageMore);
                        countSnoring.add(averageMore);
                    }
                    integerList.clear();
                }
                }
            }
        });
        countStatus.clear();
        // Every ten seconds, decides whether snoring is ongoing, raises alerts and closes
        // episodes; the isStartVibrate value it leaves gates collection by the one-second tick.
        subscribe1 = Observable.interval(10L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // While isMutiplePlay is reported, collected snore values are discarded and no
                // episode state changes.
                if (MusicManager.getInstance().isMutiplePlay()) {
                    snoreList.clear();
                    return;
                }
                if (isStartVibrate && !isPause && snoreList.size() > 5) {
                    if (startSnoreTime == 0) {
                        //打鼾开始
                        startSnoreTime = System.currentTimeMillis();
                    }

                    if (startAlertTime == 0) {
                        startAlertTime = System.currentTimeMillis();
                    }
                    Log.e("打鼾", Arrays.toString(snoreList.toArray()));
                    // Collapses the list to its average; e.g. 50, 52, 54, 56, 58, 60 becomes 55.
                    if (snoreList.size() > 0) {

                        int count = 0;
                        for (Integer integer : snoreList) {
                            count += integer;
                        }
                        count = count / snoreList.size();
                        snoreList.clear();
                        snoreList.add(count);
                    }
                    snoreTime = System.currentTimeMillis();
                    checkAlert();

                }
                // Quiet while countStatus holds fewer than five entries, unless an open episode
                // has gone over 30 seconds without a snoring tick; a quiet tick turns collection
                // off.
                if (5 > countStatus.size() && (!(startSnoreTime > 0 && snoreTime > 0) ||
                        !(System.currentTimeMillis() - snoreTime > 1000 * 30))) {
                    isStartVibrate = false;
                } else {
                    countSnoring.add(countStatus.size());
                    if ((snoreTime > 0) && (System.currentTimeMillis() - snoreTime > 1000 * 30)) {
                        isStartVibrate = false;
                    }
                    // The episode closes when collection was off coming into this tick, which
                    // follows a quiet previous tick or the 30-second gap above.
                    if (!isStartVibrate && !isPause) {
                        if (startSnoreTime > 0) {
                            //打鼾结束
                            startAlertTime = 0;
                            endSnoreTime = System.currentTimeMillis();
                            Log.e("打鼾结束", String.valueOf(endSnoreTime - startSnoreTime));
                            if (snoreList.size() > 0) {
                                int count = 0;
                                for (Integer integer : snoreList) {
                                    count += integer;
                                }
                                count = count / snoreList.size();
                                // Only episodes over 70 seconds are reported: one started 50 s ago
                                // is dropped, one started 80 s ago posts its average.
                                if ((endSnoreTime - startSnoreTime) > 1000 * 70) {
                                    stopSnore(startSnoreTime, count);

                                }
                            }
                            // Zeroing these lets the next snoring tick open a fresh episode.
                            snoreTime = 0;
                            endSnoreTime = 0;
                            startSnoreTime = 0;
                        }
                    }
                    countStatus.clear();

                    isStartVibrate = true;

                }
            }
        });
        try {
            // Each reading is truncated to an int on the main thread; readings arriving while
            // paused are dropped.
            mRecorder.start(new CustomMp3Recorder.VolumeListener() {
                @Override
                public void onVolumeListener(final Double volume) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int volumeValue = volume.intValue();
                            if (!isPause) {
                                synchronized (integerList) {
                                    integerList.add(volumeValue);
                                }
                            }
                        }
                    });
                }

            });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "权限未获取", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }
        mIsRecord = true;
    }

    /**
     * Uses the recorder's own pause flag to decide the direction of the toggle; pausing also turns
     * the torch off.
     */
    private void resolvePause() {
        if (!mIsRecord) {
            return;
        }
        if (mRecorder.isPause()) {
            mRecorder.setPause(false);
            isPause = false;
        } else {
            mRecorder.setPause(true);
            isPause = true;
            closeCameraFlash();
        }

    }


    private void stopSnore(long start, int db) {
        EventBus.getDefault().post(new StopSnoreEvent(start, db));
    }

    /**
     * Any exception from opening or configuring the camera is swallowed.
     */
    public void openCameraFlash() {
        try {
            mCamera = Camera.open();
            Camera.Parameters p = mCamera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(p);

        } catch (Exception ex) {

        }

    }


    public void closeCameraFlash() {
        try {
            if (mCamera != null) {
                Camera.Parameters p = mCamera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(p);
                mCamera.release();
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Deletes the partial recording and stops the recorder if it is still running.
     */
    private void resolveError() {
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }


    /**
     * 创建Notification
     */
    private void showNotification() {
        // An ongoing, silent notification that cannot be swiped away keeps the service in the
        // foreground.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("丛芽")
                .setContentText("睡眠记录中");
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setSound(null);
        builder.setOnlyAlertOnce(true);//只执行一次，以避免连续打扰用户
        builder.setDefaults(0);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // From Android O a channel is required; it gets low importance and the same id string the
        // builder uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("818",
                    "congya", NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);

            builder.setChannelId("818");
        }

        Notification notification = builder.build();
        notificationManager.notify(818, notification);

        startForeground(818, notification);
    }

    /**
     * 删除Notification
     */
    private void clearNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.cancel(818);
    }


    /**
     * Posts an alert once more than 30 seconds have passed since startAlertTime, then zeroes it so
     * the next snoring tick restarts the delay; started at 0 s, a check at 20 s does nothing, one
     * at 40 s alerts.
     */
    public void checkAlert() {
        if (MusicManager.getInstance().isMutiplePlay()) {
            return;
        }
        Log.e("打鼾提醒", (System.currentTimeMillis() - startAlertTime) / 1000 + "秒钟钟提醒");
        if (System.currentTimeMillis() - startAlertTime > 30000) {
            Log.e("打鼾提醒", "showAlert");
            startAlertTime = 0;
            showAlert();
        }
    }


    public void showAlert() {
        EventBus.getDefault().post(new SleepAlertEvent(true));
    }


    /**
     * Runs on the main thread, the same thread that adds samples.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseRecord(PauseRecorder recorder) {
        resolvePause();
    }

    /**
     * Each step is checked because resolveRecord may have returned before the recorder or timers
     * existed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (subscribe1 != null && !subscribe1.isDisposed()) {
            subscribe1.dispose();
        }
        if (null != mRecorder && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
        clearNotification();
    }
}
