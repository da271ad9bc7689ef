/*
 * Screen for picking the alarm's wake-up track and volume. On create it records the current
 * music-stream volume, applies the requested volume and lists tracks from the presenter's list,
 * which fills in asynchronously. Choosing a row plays the track on the sleep player as a preview,
 * and moving the seek bar changes the stream volume live. Back returns the chosen volume, the
 * track id and a pause flag as the result, then restores the entry volume and stops the preview;
 * onDestroy restores and stops again.
 */
package com.raldaren.module_sleep.set;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.SeekBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_sleep.R;
import com.raldaren.module_sleep.R2;

@Route(path = "/sleep/activity/music/set")
public class AlarmMusicSet extends MyBaseActivity<AlarmMusicSetContract.AlarmMusicView, AlarmMusicSetContract.AlarmMusicPresenter> implements AlarmMusicSetContract.AlarmMusicView {


    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.seek_song)
    SeekBar mSoundSeekBar;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * Music-stream volume read on entry; it is written back on back and on destroy, so the preview
     * does not leave the device level changed.
     */
    int streamVolume = 0;
    AudioManager audioManager;

    AlarmMusicAdapter musicAdapter;

    @Autowired
    String musicId;

    /**
     * A value of 0 means none was supplied, and initView then uses the current stream volume.
     */
    @Autowired
    int volume;

    @Override
    protected AlarmMusicSetContract.AlarmMusicPresenter createPresenter() {
        return new AlarmMusicSetPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_music_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext),0,0);
    }

    /**
     * Set to true only when other playback was running on entry and was paused; it is returned to
     * the caller as the "isMusicPlay" extra.
     */
    boolean isMusicPlay = false;
    private void initView() {
        mTopBar.setTitle("唤醒音乐");
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        mTopBar.setBackgroundAlpha(0);
        mTopBar.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        MediaSessionConnection.getInstance().connect();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_NORMAL);

        // The adapter holds the same list object that getListBeans returns, so when the presenter
        // refills it, notifyAdapter only needs notifyDataSetChanged, and positions passed to
        // ItemClick index that same list.
        musicAdapter = new AlarmMusicAdapter(mContext,R.layout.item_music_alarm,mPresenter.getListBeans(),new BaseAdapterImpl() {
            @Override
            public void ItemClick(int positon) {
                SongInfo songInfo = new SongInfo();
                songInfo.setSongName(((MusicListBean)mPresenter.getListBeans().get(positon)).getName());
                songInfo.setSongCover(((MusicListBean)mPresenter.getListBeans().get(positon)).getIcon());
                songInfo.setSongId(((MusicListBean)mPresenter.getListBeans().get(positon)).getId());
                songInfo.setSongUrl(((MusicListBean)mPresenter.getListBeans().get(positon)).getUrl());
                MusicManager.getInstance().playSleepPlayer(songInfo);
            }

            @Override
            public void footShow() {

            }
        });
        musicAdapter.setCheckMusicId(musicId);

        // Example: with no volume extra and the stream at 7, volume becomes 7, so the seek bar
        // starts at 7 and the stream level stays the same.
        if (volume == 0){
            volume = streamVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,4);
        // The seek bar range equals the stream's maximum index, so each progress step is one
        // volume step.
        mSoundSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mSoundSeekBar.setProgress(volume);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(musicAdapter);

        // The listener is attached after the initial setProgress, so that call does not reach this
        // callback; later changes set the stream and keep volume for the result.
        mSoundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 4);
                volume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Asynchronous: the list stays empty until the presenter fills it and calls notifyAdapter.
        mPresenter.getMusicList();

        // Other playback found running is paused here and recorded in isMusicPlay.
        if (MusicManager.getInstance().isMutiplePlay()) {
            isMusicPlay = true;
            MusicManager.getInstance().pauseAll();
        }
    }


    @Override
    public void notifyAdapter() {
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The result carries the last seek-bar volume, the id currently checked in the adapter,
        // and whether playback was paused on entry.
        Intent intent = new Intent();
        intent.putExtra("volume", volume);
        intent.putExtra("musicId", musicAdapter.getCheckMusicId());
        intent.putExtra("isMusicPlay",isMusicPlay);
        setResult(RESULT_OK,intent);

        // The entry volume is restored after the result is built, so the chosen level reaches the
        // caller only through the "volume" extra.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume,4);
        MusicManager.getInstance().stopSleepPlayer();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also covers leaving without back, so the entry volume is back before any recreation reads it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume,4);
        MusicManager.getInstance().stopSleepPlayer();
        super.onDestroy();
    }
}
