/*
 * Measures heart rate from the rear camera while a fingertip covers the lens and the torch lights
 * it. Each preview frame is reduced to an average red value, and a dip below the recent average
 * counts as a beat. Beats are turned into a per-minute rate every two seconds or more and drawn on
 * a line chart. A one-second timer advances a progress bar only while readings are valid. When the
 * bar reaches 20, the camera is shut down, the chart's minimum, maximum and average are saved
 * through the presenter, and a pair of result dialogs follows.
 */
package com.raldaren.module_decompress.heart;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;
import com.raldaren.module_decompress.model.HeartRateBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/decompress/Activity/heart/rate")
public class HeartActivity extends MyBaseActivity<HeartContract.HeartView, HeartContract.HeartPresenter> implements HeartContract.HeartView {
    @Override
    protected HeartContract.HeartPresenter createPresenter() {
        return new HeartPresenterImpl();
    }

    /**
     * Pads the top bar by the status bar height so its content sits below the status bar.
     */
    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.qmui_progress_bar)
    QMUIProgressBar mProgressBar;
    @BindView(R2.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R2.id.tv_toast)
    TextView mTvToast;
    @BindView(R2.id.tv_heart_rate)
    TextView mTvHeartRate;
    @BindView(R2.id.tv_avg_num)
    TextView mTvAvgNum;
    @BindView(R2.id.tv_max_num)
    TextView mTvMaxNum;
    @BindView(R2.id.tv_mini_num)
    TextView mTvMiniNum;
    @BindView(R2.id.lin_chart)
    LineChart mLinChart;
    @BindView(R2.id.img_xin)
    ImageView mImgXin;
    @BindView(R2.id.rel_camera)
    RelativeLayout mRelCamera;

    /**
     * Set while a frame is being analysed; a frame that finds it already set is dropped.
     */
    AtomicBoolean processing = new AtomicBoolean(false);
    SurfaceHolder mSurfaceHolder;
    Camera camera = null;

    /**
     * Ring buffer of the last four frame red averages; slots still at 0 are skipped when
     * averaging, so the first frames average over fewer values.
     */
    int averageIndex = 0;
    int averageArraySize = 4;
    int[] averageArray = new int[averageArraySize];

    /**
     * Set to 0 on each counted beat.
     */
    double flag = 1;

    // 当前状态的枚举
    enum TYPE {
        GREEN, RED
    }

    ;

    /**
     * RED means the last frame was darker than the rolling average; a beat is counted only on the
     * change into RED, not on every dark frame.
     */
    TYPE currentType = TYPE.GREEN;

    /**
     * Ring buffer of the last three accepted per-minute rates, averaged ignoring zero slots before
     * display.
     */
    int beatsIndex = 0;
    int beatsArraySize = 3;
    int[] beatsArray = new int[beatsArraySize];
    /**
     * Beats counted since startTime; both are reset together whenever a rate is computed or
     * rejected.
     */
    double beats = 0;
    long startTime = 0;
    int time = 0;
    private Timer timer = new Timer();
    private Handler handler;
    private boolean heartFirst = true;

    /**
     * Message codes for the handler: RESET is the one-second tick, SHOW ends the measurement.
     */
    private static final int RESET = 1;
    private static final int SHOW = 2;
    /**
     * Becomes true once the measurement has finished, so onRestart does not reopen the camera
     * afterwards.
     */
    private boolean isShowSelected = false;
    /**
     * Every non-zero rate added to the chart, handed to the result dialog.
     */
    private ArrayList<Integer> list = new ArrayList<>();

    @Override
    protected Boolean isDark() {
        return false;
    }

    /**
     * Choice returned by the select dialog and passed on to the result dialog.
     */
    int mState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so the timer thread's messages run on the thread that created the handler,
        // where view updates are allowed.
        handler = new Handler(message -> {
            if (message.what == RESET) {
                updateChangeUi();
            } else if (message.what == SHOW) {
                // The null check lets only the first SHOW finish the run, since the camera is
                // cleared right after release.
                if (camera != null) {
                    camera.release();
                    camera = null;
                    mTvToast.setText("检测结束，请退出当前界面");
                    isShowSelected = true;
                    soundPoolBg.stop(bgSoundId);
                    animatorSet.cancel();
                    // Min, max and average are read from the chart's points before the dialogs
                    // open.
                    saveHeartRate(getAvgNum(), getMinNum(), getMaxNum());
                    showFinshDialog();
                }

            }
            return false;
        });
        // The camera is opened before initView, because the surface callback attaches the preview
        // only when the camera is non-null.
        camera = Camera.open();
        startTime = System.currentTimeMillis();
        initLinChart();
        initView();
        createSoundPoolBg();
        showAnimator(mRelCamera);
        mPresenter.getHeartRate();

    }

    private AnimatorSet animatorSet;

    //实现闪烁动画
    public void showAnimator(View view) {
        // The path runs x and y together from 0.9 to 1.1 and back, so the view pulses between 90%
        // and 110% scale every 1.5 seconds.
        Path path = new Path();
        path.moveTo(0.9f,0.9f);
        path.lineTo(1.1f,1.1f);
        path.lineTo(0.9f,0.9f);
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "scaleX", "scaleY", path);
        animation.setDuration(1500);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.play( animation);
        animatorSet.start();


    }
    private SoundPool soundPoolBg;  //专门放播放时间比较长的音效.如背景音乐或游戏开始到结束的整体音

    private void createSoundPoolBg() {
        SoundPool.Builder spb = new SoundPool.Builder();
        // One stream is enough, because only the looping background sound plays.
        spb.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        spb.setAudioAttributes(attrBuilder.build());
        soundPoolBg = spb.build();
        final int voiceId = soundPoolBg.load(mContext, R.raw.dump, 1);

        // Play is started only after loading completes; status 0 means success, and a loop count
        // of -1 repeats it without end.
        soundPoolBg.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    bgSoundId = soundPool.play(voiceId, 0.9f, 0.9f, 1, -1, 1f);
                }
            }
        });
    }

    /**
     * Stream id from play; it stays 0 until the sound has loaded.
     */
    private int bgSoundId = 0;

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void setHeartRate(HeartRateBean bean) {
        mTvAvgNum.setText(bean.getAvg() + "");
        mTvMiniNum.setText(bean.getMin() + "");
        mTvMaxNum.setText(bean.getMax() + "");
    }

    /**
     * Shows the final figures and hands them to the presenter to store.
     */
    public void saveHeartRate(int avg, int min, int max) {
        mTvAvgNum.setText(avg + "");
        mTvMiniNum.setText(min + "");
        mTvMaxNum.setText(max + "");

        mPresenter.saveHeartRate(avg, min, max);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a running measurement is torn down; once SHOW has released the camera, there is
        // nothing left to stop.
        if (camera != null) {
            releaseTimerAndCamera();
            isMonitor = false;
            animatorSet.pause();
            soundPoolBg.pause(bgSoundId);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Restarts a measurement interrupted by onStop. Beats and startTime are reset so time
        // spent in the background is not counted in the rate. A new Timer is needed because a
        // cancelled Timer cannot schedule again.
        if (camera == null && !isShowSelected) {
            camera = Camera.open();
            startTime = System.currentTimeMillis();
            beats = 0;
            timer = new Timer();
            scheduleTicks();
        }
    }

    private void showHeartDialog() {
        BaseDialogFragment dialog = (BaseDialogFragment) ARouter.getInstance().build("/decompress/dialog/heart").navigation();
        dialog.show(getSupportFragmentManager(), TAG);
    }

    private void showFinshDialog() {
        // Commit stores the chosen state and then opens the result dialog, so the result always
        // follows the selection.
        HeartSelectDialog dialog = (HeartSelectDialog) ARouter.getInstance().build("/decompress/dialog/heart/select").navigation();
        dialog.setSelectImp(new HeartSelectDialog.SelectImp() {
            @Override
            public void commit(int state) {
                mState = state;
                showHeartResultDialog();
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    private void showHeartResultDialog() {
        // Passes the chart's average, maximum and minimum, the selected state and the list of
        // non-zero rates to the result dialog.
        HeartResultDialog dialog = (HeartResultDialog) ARouter.getInstance().build("/decompress/dialog/heart/result")
                .withInt("mHeartRate", getAvgNum()).withInt("mMaxRate", getMaxNum())
                .withInt("mMinRate", getMinNum()).withInt("mState", mState).
                        withIntegerArrayList("values", list).navigation();
        dialog.show(getSupportFragmentManager(), TAG);
    }


    /**
     * 初始化View
     */
    private void initView() {
        // The help dialog opens automatically only on the first launch; the stored flag is cleared
        // before it is shown.
        heartFirst = SharedPreferencesUtil.getInstance(mContext).getBoolean("heartFirst", true);
        if (heartFirst) {
            SharedPreferencesUtil.getInstance(mContext).putSP("heartFirst", false);
            showHeartDialog();
        }
        mTvAvgNum.setText("0");
        mTvMiniNum.setText("0");
        mTvMaxNum.setText("0");
        mTopBar.setTitle("心率监测");
        mTvToast.setText("用手指轻轻盖住后置摄像头和闪光灯");
        mTopBar.setTitleGravity(Gravity.CENTER);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTopBar.addRightImageButton(R.mipmap.heart_right, R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeartDialog();
            }
        });
        mTopBar.setBackgroundAlpha(0);
        // 20 ticks of valid monitoring, about 20 seconds, complete a measurement.
        mProgressBar.setMaxValue(20);

        mSurfaceHolder = mSurfaceView.getHolder();
        setImageColor(mImgXin, R.color._79C0FF);
        mSurfaceHolder.addCallback(surfaceCallback);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Ticks start here and drive updateChangeUi through the handler.
        scheduleTicks();
    }

    private void scheduleTicks() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(RESET);
            }

        };
        // First tick after one second, then one per second, each posting RESET to the handler.
        timer.schedule(task, 1000, 1000);
    }

    private void initLinChart() {
        mLinChart.setHighlightPerDragEnabled(false);
        mLinChart.setHighlightPerDragEnabled(false);

        mLinChart.setScaleEnabled(false);

        XAxis xAxis = mLinChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(10);

        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        YAxis rightAxis = mLinChart.getAxisRight();
        rightAxis.removeAllLimitLines();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        // With both axes capped at 200 and hidden, rates up to 180 fit on the chart.
        rightAxis.setAxisMaximum(200f);

        YAxis leftAxis = mLinChart.getAxisLeft();
        // ----- LEFT AXIS -----
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMaximum(200f);

        mLinChart.getAxisRight().setEnabled(false);
        mLinChart.getAxisLeft().setEnabled(false);
        ArrayList<Entry> values = new ArrayList<Entry>();

        // Five zero points give the line a flat baseline before any reading exists.
        for (int i = 0; i < 5; i++) {

            float val = 0;
            // Each zero point sits at x = i, so new entries continue at x = 5, 6 and onward.
            values.add(new BarEntry(i, val));
        }

        LineDataSet set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setColor(ContextCompat.getColor(mContext, R.color.white));
        set1.setLineWidth(2f);

        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);

        set1.setDrawFilled(false);

        set1.setDrawValues(false);


        Legend l = mLinChart.getLegend();
        l.setEnabled(false);

        LineData data1 = new LineData(set1);
        // no description text
        mLinChart.getDescription().setEnabled(false);

        mLinChart.setData(data1);

        mLinChart.animateX(100);

    }

    /**
     * Adds a point after the last one, with x equal to the current entry count. It then scrolls so
     * the newest points show, at most 10 wide. Zero points are drawn but kept out of list.
     */
    public void addEntry(int y) {
        if (y != 0) {
            list.add(y);
        }
        LineData data = mLinChart.getData();

        LineDataSet set = (LineDataSet) data.getDataSetByIndex(0);

        Entry entry = new Entry(set.getEntryCount(), y);
        data.addEntry(entry, 0);

        // limit the number of visible entries
        mLinChart.setVisibleXRangeMaximum(10);//间距

        // move to the latest entry
        mLinChart.notifyDataSetChanged();
        // With 12 entries, the view moves to x = 7, keeping the last few points in sight.
        mLinChart.moveViewToX(data.getEntryCount() - 5);//-5表示展示 数据的个数，可根据添加的长度而改变

        // this automatically refreshes the chart (calls invalidate())
        mLinChart.invalidate();

    }

    /**
     * Runs once a second. While valid readings arrive, it advances the progress bar and keeps the
     * animation and sound going. Otherwise it pauses both and draws a zero point, so the line
     * drops while the finger is off.
     */
    public void updateChangeUi() {
        if (isMonitor) {
            animatorSet.resume();
            soundPoolBg.resume(bgSoundId);
            time += 1;
            mProgressBar.setProgress(time);
            mTvToast.setText("检测中，请保持静止");

        } else {
            animatorSet.pause();
            soundPoolBg.pause(bgSoundId);
            addEntry(0);
            mTvToast.setText("用手指轻轻盖住后置摄像头和闪光灯");
        }
    }

    /**
     * True only after the last analysed frame produced an accepted rate; any rejected or skipped
     * frame sets it back to false.
     */
    boolean isMonitor;

    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        /**
         * {@inheritDoc}
         *
         * 在这里，我们进行图像的处理，每得到一个当前画面的预览帧，我们都对其经行一次处理
         */
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {

            // The end check runs at the start of each frame. Stopping the timer freezes progress
            // at 20, and clearing the callback stops further frames. SHOW is then sent with a
            // one-second delay.
            if (mProgressBar.getProgress() == 20) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (camera != null && !isShowSelected) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    handler.sendEmptyMessageDelayed(SHOW, 1000);
                }
            }

            if (data == null) throw new NullPointerException();
            Camera.Size size = cam.getParameters().getPreviewSize();
            if (size == null) throw new NullPointerException();

            //这里设置忙状态，
            if (!processing.compareAndSet(false, true)) {
                isMonitor = false;
                return;
            }
            //获取previewView对应的宽高
            int width = size.width;
            int height = size.height;

            //解码图像获取平均红色像素值（1~255），值越大，说明探测越正确
            int imgAvg = ImageProcessing.decodeYUV420SPtoRedAvg(data.clone(), height, width);
            // 图像平均颜色值为0，说明图像还未采集到数据
            // 图像平均颜色值为255，说明图像采集焦点过度或发生异常
            // 图像平均颜色值位于0-255，说明图像已获取指尖，可以开始绘图
            if (imgAvg == 0 || imgAvg == 255) {
                processing.set(false);
                isMonitor = false;
                return;
            }

            int averageArrayAvg = 0;
            int averageArrayCnt = 0;
            for (int i = 0; i < averageArray.length; i++) {
                //累加需要掉值为0的数
                if (averageArray[i] > 0) {
                    averageArrayAvg += averageArray[i];
                    averageArrayCnt++;
                }
            }
            //计算平均红色像素值
            int rollingAverage = (averageArrayCnt > 0) ? (averageArrayAvg / averageArrayCnt) : 0;
            TYPE newType = currentType;
            if (imgAvg < rollingAverage) {
                newType = TYPE.RED;
                if (newType != currentType) {
                    beats++;
                    flag = 0;
                }
            } else if (imgAvg > rollingAverage) {
                newType = TYPE.GREEN;
            }

            // The new value goes into the ring after the comparison, so a frame is never compared
            // against itself.
            if (averageIndex == averageArraySize) averageIndex = 0;
            averageArray[averageIndex] = imgAvg;
            averageIndex++;

            if (newType != currentType) {
                currentType = newType;
            }

            long endTime = System.currentTimeMillis();
            double totalTimeInSecs = (endTime - startTime) / 1000d;
            // For example, 3 beats over 2.5 seconds give 1.2 beats per second, which is 72 per
            // minute. Rates outside 30 to 180, or a frame darker than 200, restart the window
            // without being stored.
            if (totalTimeInSecs >= 2) {
                double bps = (beats / totalTimeInSecs);
                int dpm = (int) (bps * 60d);
                if (dpm < 30 || dpm > 180 || imgAvg < 200) {
                    startTime = System.currentTimeMillis();
                    beats = 0;
                    processing.set(false);
                    isMonitor = false;
                    return;
                }
                if (beatsIndex == beatsArraySize) beatsIndex = 0;
                beatsArray[beatsIndex] = dpm;
                beatsIndex++;

                int beatsArrayAvg = 0;
                int beatsArrayCnt = 0;
                for (int i = 0; i < beatsArray.length; i++) {
                    if (beatsArray[i] > 0) {
                        beatsArrayAvg += beatsArray[i];
                        beatsArrayCnt++;
                    }
                }
                // At least one slot is non-zero here, because the current rate of 30 or more was
                // just stored. For example, slots 70, 76 and 0 give 73.
                int beatsAvg = (beatsArrayAvg / beatsArrayCnt);
                mTvToast.setText("检测中，请保持静止");
                // A zero point is drawn before each rate, so the line spikes from the baseline for
                // each reading. The min, max and average helpers ignore the zeros.
                addEntry(0);
                addEntry(beatsAvg);
                // The large reading shows the average of all non-zero chart points, not just this
                // rate.
                mTvHeartRate.setText(getAvgNum() + "");


                isMonitor = true;

                startTime = System.currentTimeMillis();
                beats = 0;
            }
            // Cleared only after the frame is fully handled, so the next frame can be analysed.
            processing.set(false);
        }
    };
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        // Attaches the display and frame callback when the surface exists. This also runs for the
        // camera reopened in onRestart, because the surface is created again when the activity
        // returns. Errors here are ignored.
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.setPreviewDisplay(mSurfaceHolder);
                    camera.setPreviewCallback(previewCallback);
                }
            } catch (Throwable t) {
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            // Torch mode keeps the flash lit to shine through the fingertip.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            Camera.Size size = getSmallestPreviewSize(w, h, parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }

            // If the torch or the preview cannot start, the user is told and the screen closes.
            try {
                camera.setParameters(parameters);
                camera.startPreview();
            } catch (Exception e) {
                showToast("闪光灯打开失败");
                onBackPressed();
            }

        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * Picks the supported size with the smallest area that fits within width and height, or null
     * if none fits, leaving the default. For example, a 1080×1920 surface with sizes 1920×1080,
     * 640×480 and 320×240 gets 320×240, giving fewer pixels per frame to average.
     */
    private Camera.Size getSmallestPreviewSize(int width, int height,
                                               Camera.Parameters parameters) {
        Camera.Size result = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= width && size.height <= height) {
                if (result == null) {
                    result = size;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;
                    if (newArea < resultArea)
                        result = size;
                }
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The preview view is hidden before the camera it shows is released.
        mSurfaceView.setVisibility(View.GONE);
        releaseTimerAndCamera();

        super.onBackPressed();
    }

    /**
     * Safe to call repeatedly: each resource is released once and then set to null.
     */
    private void releaseTimerAndCamera() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseTimerAndCamera();
        if (soundPoolBg != null)
            soundPoolBg.release();
        // Drops pending ticks and any delayed SHOW, so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Zero points are skipped. The start value of 200 is the chart's ceiling and maps back to 0
     * when no reading lies below it.
     */
    public int getMinNum() {
        float pTemp = 200;
        for (Entry entry : ((LineDataSet) mLinChart.getLineData().getDataSetByIndex(0)).getValues()) {
            if (entry.getY() != 0 && entry.getY() < pTemp) {
                pTemp = entry.getY();
            }
        }
        return (int) (pTemp == 200 ? 0 : pTemp);
    }

    /**
     * Highest non-zero chart value, or 0 when only zeros exist.
     */
    public int getMaxNum() {
        float pTemp = 0;
        for (Entry entry : ((LineDataSet) mLinChart.getLineData().getDataSetByIndex(0)).getValues()) {
            if (entry.getY() != 0 && entry.getY() > pTemp) {
                pTemp = entry.getY();

            }
        }
        return (int) pTemp;
    }

    /**
     * Mean of the non-zero chart values, truncated. With none, 0f/0 is NaN, and the cast turns it
     * into 0.
     */
    public int getAvgNum() {
        float pTemp = 0;
        ArrayList<Float> temps = new ArrayList<>();
        for (Entry entry : ((LineDataSet) mLinChart.getLineData().getDataSetByIndex(0)).getValues()) {
            if (entry.getY() != 0) {
                temps.add(entry.getY());
            }
        }
        for (Float num : temps) {
            pTemp += num;
        }
        return (int) (pTemp / temps.size());
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
