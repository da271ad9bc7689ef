/*
 * Shows the current track with a blurred cover, a ripple animation, a progress label and a
 * sleep-timer countdown, and lets the user play or pause, switch repeat mode, open the track list
 * and set the timer. Playback lives in the MusicManager singleton, while progress ticks and the
 * countdown run in timer tasks owned by the application object. This screen hands callbacks to
 * those tasks and detaches them on back press and in onDestroy. Half a second after onCreate the
 * UI is synced to the player through isPlayer, which also reruns for each AudioPlayEvent posted on
 * the EventBus.
 */
package com.raldaren.module_audio.play;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Visibility;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.lzx.starrysky.manager.MusicManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_audio.clockdialog.ClockModel;
import com.raldaren.module_audio.clockdialog.DialogClock;
import com.raldaren.module_audio.listdialog.ListDialog;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.WaveView;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.glide.BlurTransformation;
import com.raldaren.module_common.interfaces.ClockInterface;
import com.raldaren.module_common.model.AudioPlayEvent;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.yhxlapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through this route path; an optional "musicId" string extra fills musicId.
 */
@Route(path = "/audio/activity/play")
public class AudioPlayActivity extends MyBaseActivity<AudioPlayContract.AudioPlayView, AudioPlayContract.AudioPlayPresenter> implements AudioPlayContract.AudioPlayView {

    @BindView(R.id.img_back)
    ImageView mImageBack;

    @BindView(R.id.iv_repeat)
    ImageView mImageRepeat;

    @BindView(R.id.img_play)
    ImageView mImagePlay;

    @BindView(R.id.lin_bottom)
    LinearLayout mLinBottom;

    @BindView(R.id.wave_view)
    WaveView mWaveView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    @BindView(R.id.tv_clock)
    TextView mTvClock;

    @BindView(R.id.img_clock)
    ImageView mImgClock;

    @BindView(R.id.qmui_top_bar)
    QMUITopBar topBar;

    /**
     * Id of the track to show; when it is empty or null, onCreate falls back to the player's
     * current song id.
     */
    @Autowired
    String musicId;

    /**
     * Countdown callbacks built in onCreate, registered with the application, and cleared in
     * onDestroy.
     */
    ClockInterface clockInterface;

    /**
     * Shared application object that owns the progress and sleep-timer tasks; onDestroy sets it to
     * null, and the delayed start-up block checks for that before touching views.
     */
    private CommBaseApplication application;

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected AudioPlayContract.AudioPlayPresenter createPresenter() {
        return new AudioPlayPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the bottom controls by the navigation bar height and the top bar by the status bar
        // height, so neither sits under a system bar.
        this.mLinBottom.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(this));
        this.topBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void setTransition() {
        // Both leaving this screen and returning from it slide content out toward the bottom over
        // 300 ms, with a separate Slide instance for each.
        Slide slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setMode(Visibility.MODE_OUT);
        getWindow().setExitTransition(slide);

        Slide slide1 = new Slide();
        slide1.setDuration(300);
        slide1.setSlideEdge(Gravity.BOTTOM);
        slide1.setMode(Visibility.MODE_OUT);
        getWindow().setReturnTransition(slide1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The cover is only set when a now-playing song is present. The cover is
        // blurred with radius 25.
        if (MusicManager.getInstance().getNowPlayingSongInfo() != null) {
            setOptionsImgPath(mImageBack, MusicManager.getInstance().getNowPlayingSongInfo().getSongCover(), new RequestOptions().transforms(new BlurTransformation(getApplicationContext(), 25)));
        }
        // Without a musicId extra the screen shows whatever song the player already has.
        if (TextUtils.isEmpty(musicId)) {
            musicId = MusicManager.getInstance().getNowPlayingSongId();
        }
        // Alpha 150 of 255 dims the clock icon while no sleep timer runs; it goes to 255 when a
        // countdown starts.
        mImgClock.setImageAlpha(150);
        application = (CommBaseApplication) ExApplication.getInstance();
        topBar.setTitle("");
        topBar.setBackgroundAlpha(0);
        topBar.addLeftImageButton(R.mipmap.ic_menu_back_lit, R.id.qmui_left_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        mWaveView.setStyle(Paint.Style.STROKE);
        //针对小分辨率的手机做出对应的屏幕适配，设置水波纹间的最大间距
        int screenDensity = QMUIDisplayHelper.getDisplayMetrics(ExApplication.getInstance().getApplicationContext()).densityDpi;
        int msurfaceSize;
        // Screens from 240 up to 299 dpi use a fixed 192 px (80 × 2.4) starting radius, so a 280
        // dpi phone gets 192 px; every other density converts 80 dp through dip2px.
        if (screenDensity >= 240 && screenDensity < 300) {
            msurfaceSize = (int) (80 * 2.4);
        } else {
            msurfaceSize = ScreenUtil.dip2px(this, 80);
        }
        mWaveView.setInitialRadius(msurfaceSize, this);
        mWaveView.setColor(0xffffffff);
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        // The ripple stays hidden until the delayed block below has checked that the player has a
        // song.
        mWaveView.setVisibility(View.GONE);
        // Runs 500 ms later; if onDestroy has already nulled application by then, nothing happens.
        mWaveView.postDelayed(() -> {
            if (application == null) {
                return;
            }
            mWaveView.setVisibility(View.VISIBLE);

            // A non-negative duration and a non-empty current song id count as a usable song;
            // otherwise the user is told loading failed and the screen closes.
            if (MusicManager.getInstance().getDuration() >= 0 && !TextUtils.isEmpty(MusicManager.getInstance().getNowPlayingSongId())) {
                isPlayer(MusicManager.getInstance().getNowPlayingSongId());
                // The label is written only when duration is positive, so a duration of 0 leaves
                // the layout's text as it is.
                if (MusicManager.getInstance().getDuration() > 0) {
                    mTvProgress.setText(DateUtil.formattime(MusicManager.getInstance().getPlayingPosition()) + "/" + DateUtil.formattime(MusicManager.getInstance().getDuration()));
                }

                // Each progress tick rewrites the position/duration label; the null check covers
                // ticks that arrive after the views were unbound.
                application.getmTimerTask().setUpdateProgressTask(() -> {
                    if (mTvProgress != null && MusicManager.getInstance().getDuration() > 0) {
                        mTvProgress.setText(DateUtil.formattime(MusicManager.getInstance().getPlayingPosition()) + "/" + DateUtil.formattime(MusicManager.getInstance().getDuration()));
                    }
                });
            } else {
                //异常返回
                showToast("音乐获取失败了,选择其他音乐试试把！");
                onBackPressed();
            }
        }, 500);

        clockInterface = new ClockInterface() {
            @Override
            public void onTik(long tik) {
                if (mTvClock != null) {
                    // The first tick reveals the countdown label and brightens the icon, so a
                    // timer started elsewhere still shows here.
                    if (mTvClock.getVisibility() == View.GONE) {
                        mTvClock.setVisibility(View.VISIBLE);
                        mImgClock.setImageAlpha(255);
                    }
                    String ime = DateUtil.formattime(tik);
                    mTvClock.setText(ime);
                }
            }

            @Override
            public void onFinsh() {
                // When the sleep timer ends, the screen switches to the paused look: play icon,
                // hidden countdown, dimmed clock icon and stopped ripple.
                if (mImagePlay != null) {
                    mImagePlay.setImageResource(R.mipmap.play);
                    mTvClock.setVisibility(View.GONE);
                    mImgClock.setImageAlpha(150);
                    mWaveView.stop();
                }
            }
        };
        // Registered only after the views are set up; onBackPressed and onDestroy cancel it.
        application.setClockInterface(clockInterface);
    }

    //播放中显示顶部类型！
    public void showSongInfo() {
        // Assumes the player has a now-playing song. The title keeps only the text after the first
        // full-width colon, so "Album：Rain" is shown as "Rain".
        String songName = MusicManager.getInstance().getNowPlayingSongInfo().getSongName();
        String str = songName;
        if (str.contains("：")) {
            str = str.substring(str.indexOf("：") + 1, str.length());
        }
        setOptionsImgPath(mImageBack, MusicManager.getInstance().getNowPlayingSongInfo().getSongCover(), new RequestOptions().transforms(new BlurTransformation(getApplicationContext(), 25)));
        mTvTitle.setText(str);
        // Repeat mode 1 shows the pattern1 icon and any other mode shows pattern, matching the
        // toggle in onClickModel.
        if (MusicManager.getInstance().getRepeatMode() == 1) {
            mImageRepeat.setImageResource(R.mipmap.pattern1);
        } else {
            mImageRepeat.setImageResource(R.mipmap.pattern);
        }
    }

    @Override
    public void onBackPressed() {
        //解除回调
        application.getmTimerTask().removeUpdateProgressTask();
        // Progress and clock callbacks are detached before the activity finishes, so the
        // application's timers stop touching this screen's views.
        application.cancelClockInterface();
        mWaveView.stopImmediately();
        mWaveView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    //点击切换模式
    @OnClick(R.id.iv_repeat)
    public void onClickModel() {
        // Flips between mode 1 (single-track loop, per the toast) and mode 2 (list loop); any mode
        // other than 1 switches to 1. The choice goes to the server and is applied to the player
        // locally without waiting for the reply.
        if (MusicManager.getInstance().getRepeatMode() == 1) {
            mPresenter.setModel("2");
            showToast("列表循环");
            MusicManager.getInstance().setRepeatMode(2);
            mImageRepeat.setImageResource(R.mipmap.pattern);
        } else {
            mPresenter.setModel("1");
            showToast("单曲循环");
            MusicManager.getInstance().setRepeatMode(1);
            mImageRepeat.setImageResource(R.mipmap.pattern1);
        }
    }

    //点击切换图片
    @OnClick(R.id.img_play)
    public void onPlayClick() {
        // Play and pause drive four things together: the player, the ripple, the progress ticks
        // and the application's timer task. Changing one without the others leaves the screen out
        // of step.
        if (MusicManager.getInstance().isPlaying()) {
            mImagePlay.setImageResource(R.mipmap.play);
            MusicManager.getInstance().pauseMusic();
            mWaveView.stop();
            application.getmTimerTask().stopToUpdateProgress();
            application.pauseTimerTask();
        } else {
            mImagePlay.setImageResource(R.mipmap.pase);
            MusicManager.getInstance().playMusic();
            mWaveView.start();
            application.getmTimerTask().startToUpdateProgress();
            application.startTimerTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus first, so no AudioPlayEvent reaches isPlayer while the screen
        // is being torn down.
        EventBus.getDefault().unregister(this);
        application.getmTimerTask().setUpdateProgressTask(null);
        application.cancelClockInterface();
        // Clearing application makes a still-pending start-up block return early.
        application = null;
        clockInterface = null;
        super.onDestroy();
    }

    public void isPlayer(String songId) {
        // If songId is the player's current track, the screen mirrors its playing or paused state;
        // otherwise onPlayClick toggles playback, which starts the player when it is not playing.
        if (MusicManager.getInstance().isCurrMusicIsPlayingMusic(songId)) {
            if (MusicManager.getInstance().isCurrMusicIsPlaying(songId)) {//正在播放
                musicId = songId;
                mImagePlay.setImageResource(R.mipmap.pase);
                mWaveView.start();
                application.getmTimerTask().startToUpdateProgress();
            } else {
                //当前歌曲未在播放
                mImagePlay.setImageResource(R.mipmap.play);
                mWaveView.stop();
                application.getmTimerTask().stopToUpdateProgress();
                // Ticks are stopped while paused, so the label is written once here to show where
                // playback stopped.
                if (MusicManager.getInstance().getDuration() > 0) {
                    mTvProgress.setText(DateUtil.formattime(MusicManager.getInstance().getPlayingPosition()) + "/" + DateUtil.formattime(MusicManager.getInstance().getDuration()));
                }
            }
        } else {
            onPlayClick();
        }
        // Runs in both branches, so the title, cover and repeat icon follow the latest song.
        showSongInfo();
    }

    @OnClick(R.id.img_more)
    public void onMoreClick(View view) {
        ListDialog.newInstance().show(getSupportFragmentManager(), TAG);
    }

    @OnClick(R.id.lin_clock)
    public void onClock(View view) {
        DialogClock.newInstance(new DialogClock.Impl() {
            @Override
            public void ItemClick(ClockModel clockModel) {
                // An entry with zero duration cancels the countdown and resets the clock UI; any
                // other entry records its type and starts a countdown of that duration.
                if (clockModel.getDuration() == 0) {
                    application.setClockType(0);
                    application.getmTimerTask().cancelCountDownTask();
                    mTvClock.setVisibility(View.GONE);
                    mImgClock.setImageAlpha(150);
                } else {
                    application.setClockType(clockModel.getType());
                    application.startClockTimerTask(clockModel.getDuration());
                    mTvClock.setVisibility(View.VISIBLE);
                    mImgClock.setImageAlpha(255);
                }
            }
        }).show(getSupportFragmentManager(), TAG);
    }

    /**
     * Delivered on the main thread, so isPlayer can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserImgEvent(AudioPlayEvent event) {
        isPlayer(event.getAudioId());
    }
}
