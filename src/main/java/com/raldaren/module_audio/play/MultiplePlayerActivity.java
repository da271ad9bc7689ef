/*
 * A screen that mixes up to three audio tracks at once, showing each in one of three icon slots
 * above a shared play button, a wave animation and a sleep countdown. Route arguments decide the
 * source: type 7 loads the presenter's cached list, and any other type fetches by musicId. The
 * presenter's top list and mImageMap are kept in step by setImagePlay, addTopSong and
 * removeTopSong, which start or stop players through MusicManager. Each then calls
 * updateImagePlayer, which redraws slots, title, play state and timer. A clock listener registered
 * on the application object drives the countdown text and resets the controls when it ends.
 */
package com.raldaren.module_audio.play;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.R2;
import com.raldaren.module_audio.clockdialog.ClockModel;
import com.raldaren.module_audio.clockdialog.DialogClock;
import com.raldaren.module_audio.play.diaolg.MusicChange;
import com.raldaren.module_audio.play.diaolg.MusicDialog;
import com.raldaren.module_audio.play.diaolg.SongDialog;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.WaveView;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.glide.BlurTransformation;
import com.raldaren.module_common.interfaces.ClockInterface;
import com.raldaren.module_common.model.IsMultiplePlayEvent;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_common.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：多音轨播放页面
 *
 */
@Route(path = "/audio/activity/multipleplay")
public class MultiplePlayerActivity extends MyBaseActivity<MultipePlayerContract.MultipePlayerView, MultipePlayerContract.MultipePlayerPresenter> implements MultipePlayerContract.MultipePlayerView {
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.img_back)
    ImageView mImageBack;
    @BindView(R2.id.img_play1)
    ImageView mImagePlay1;
    @BindView(R2.id.img_play2)
    ImageView mImagePlay2;
    @BindView(R2.id.img_play3)
    ImageView mImagePlay3;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_clock)
    TextView mTvClock;
    @BindView(R2.id.wave_view)
    WaveView mWaveView;
    @BindView(R2.id.img_play)
    ImageView mImagePlay;
    @BindView(R2.id.lin_bottom)
    LinearLayout mLinBottom;
    /**
     * Route argument, compared with the id MusicManager reports in initView to decide whether the
     * audio already playing must be stopped first.
     */
    @Autowired
    String musicId;
    /**
     * Type 7 selects the cached list, forces the default background, caches the mix on back and
     * opens the track picker automatically.
     */
    @Autowired
    int musicTypeId;
    /**
     * When true, a white down-arrow replaces the back button and the automatic track picker for
     * type 7 is skipped.
     */
    @Autowired
    boolean isSleep;
    /**
     * Filled by routing but always overwritten at the start of initView.
     */
    @Autowired
    String imageBg;
    /**
     * Collect button in the top bar, created in initView; setPlayer shows it only while no player
     * is playing.
     */
    QMUIAlphaImageButton mQmuiRightImageButton;
    /**
     * Maps each of the three slot views to the id of the track it shows, or null when empty;
     * initData seeds all three keys so every loop over the map visits every slot.
     */
    Map<ImageView, String> mImageMap = new HashMap<>();

    @Override
    protected Boolean isDark() {
        return false;
    }

    public int getLayoutId() {
        return R.layout.activity_multiple_player;
    }


    /**
     * All three slides last 300 ms from the bottom edge; exit and return slide out, enter slides
     * in.
     */
    @Override
    protected void setTransition() {
        Slide slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setMode(Slide.MODE_OUT);
        getWindow().setExitTransition(slide);

        Slide slide1 = new Slide();
        slide1.setDuration(300);
        slide1.setSlideEdge(Gravity.BOTTOM);
        slide1.setMode(Slide.MODE_IN);
        getWindow().setEnterTransition(slide1);

        Slide slide2 = new Slide();
        slide2.setDuration(300);
        slide2.setSlideEdge(Gravity.BOTTOM);
        slide2.setMode(Slide.MODE_OUT);
        getWindow().setReturnTransition(slide2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * initView runs first because it creates the collect button and configures the wave view, both
     * of which setPlayer touches on any path reaching updateImagePlayer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the bottom bar by the navigation bar height and the top bar by the status bar
        // height so controls clear the system bars.
        mLinBottom.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(this));
        topBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
    }


    @Override
    protected MultipePlayerContract.MultipePlayerPresenter createPresenter() {
        return new MultiplePlayerPresenterImpl();
    }


    /**
     * Background comes from MusicManager's current image, except type 7 always uses the default
     * image and an empty image also falls back to it; it is shown with a blur of radius 25.
     */
    private void initView() {
        //背景图片
        imageBg = MusicManager.getInstance().getmMusicImg();
        if (musicTypeId == 7) {
            imageBg = ServerUrl.getImageUrl("/upload/groupNatureMusic/bg.png");
        } else {
            if (TextUtils.isEmpty(imageBg)) {
                imageBg = ServerUrl.getImageUrl("/upload/groupNatureMusic/bg.png");
            }
        }
        setOptionsImgPath(mImageBack, imageBg, new RequestOptions().transforms(new BlurTransformation(getApplicationContext(), 25f)));
        topBar.setTitle("");
        topBar.setBackgroundAlpha(0);
        // In sleep mode a 25 dp round white arrow with 15 dp margins is added on the left instead
        // of the standard back button; both simply call onBackPressed.
        if (isSleep) {
            //设置白色下拉箭头
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.oval_white_bg));
            GlideUtil.load(mContext, R.mipmap.sleep_down, imageView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(25), ScreenUtil.dip2px(25));
            layoutParams.setMargins(ScreenUtil.dip2px(15), ScreenUtil.dip2px(15), ScreenUtil.dip2px(15), ScreenUtil.dip2px(15));
            imageView.setPadding(ScreenUtil.dip2px(5), 0, ScreenUtil.dip2px(5), 0);
            topBar.addLeftView(imageView, R.id.qmui_right_img, layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } else {
            topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Tinted white and hidden at first; visibility is later driven by setPlayer.
        mQmuiRightImageButton = topBar.addRightImageButton(R.mipmap.collection1, R.id.qmui_right_img);
        mQmuiRightImageButton.setColorFilter(Color.parseColor("#FFFFFF"));
        mQmuiRightImageButton.setVisibility(View.GONE);
        mQmuiRightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.collect();
            }
        });
        mWaveView.setStyle(Paint.Style.STROKE);
        // Radius starts at 80: screens of 240 to 299 dpi use 80 * 2.2 = 176 raw pixels, every
        // other density converts 80 dp to pixels.
        int densityDpi = QMUIDisplayHelper.getDisplayMetrics(ExApplication.getInstance().getApplicationContext()).densityDpi;
        int initialRadius = 80;
        if (densityDpi >= 240 && densityDpi < 300) {
            initialRadius = (int) (initialRadius * 2.2);
        } else {
            initialRadius = ScreenUtil.dip2px(this, initialRadius);
        }
        mWaveView.setInitialRadius(initialRadius,this);
        mWaveView.setColor(Color.WHITE);
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.setVisibility(View.VISIBLE);

        ((CommBaseApplication) ExApplication.getInstance()).setClockInterface(new ClockInterface() {
            @Override
            public void onTik(long millisUntilFinished) {
                // Ticks may arrive after views are unbound, so the text is touched only while the
                // view is still there, and it is made visible on the first tick.
                if (mTvClock != null) {
                    if (mTvClock.getVisibility() == View.GONE) {
                        mTvClock.setVisibility(View.VISIBLE);
                    }
                    mTvClock.setText(DateUtil.formattime(millisUntilFinished));
                }
            }

            @Override
            public void onFinsh() {
                // On finish the play icon is reset, the clock hidden and the wave stopped, then
                // updateImagePlayer redraws slots and play state from the players.
                if (mImagePlay != null) {
                    mImagePlay.setImageResource(R.mipmap.play);
                    mTvClock.setVisibility(View.GONE);
                    mWaveView.stop();
                    //更新状态
                    updateImagePlayer();
                }
            }
        });
        // Opening a different mix, or none being recorded, stops all current tracks and starts the
        // timer: an existing task is resumed, otherwise clock type 2 runs for 1800000 ms, that is
        // 30 minutes. Reopening the same id leaves playback untouched.
        if (TextUtils.isEmpty(getMuipleMusicId()) || !TextUtils.equals(getMuipleMusicId(), musicId)) {
            //停止其他正在播放的音频
            stopAllSongInfo();
            if (((CommBaseApplication) ExApplication.getInstance()).hasTimerTask()) {
                ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
            } else {
                ((CommBaseApplication) ExApplication.getInstance()).setClockType(2);
                ((CommBaseApplication) ExApplication.getInstance()).startClockTimerTask(1800000);
            }
        }

    }


    /**
     * Loads the track list, then seeds the three slots as empty.
     */
    private void initData() {
        if (musicTypeId == 7) {

            mPresenter.getCacheMusic();
        } else {


            mPresenter.getMusic(musicId);
        }
        mImageMap.put(mImagePlay1, null);
        mImageMap.put(mImagePlay2, null);
        mImageMap.put(mImagePlay3, null);


    }

    /**
     * Presenter callback once the top list is ready. It stops every manager song whose id is not
     * in the top list, fills slots by position and plays each entry. Example: manager holds A, B,
     * C and the top list is B, D; A and C stop, slot 1 gets B, slot 2 gets D, slot 3 is cleared, B
     * and D play. A list of size 0 or above 3 leaves the slots unchanged and plays nothing.
     */
    @Override
    public void setImagePlay() {
        EventBus.getDefault().post(new IsMultiplePlayEvent());
        //停止没有的音频
        if (getSongList() != null) {
            for (SongInfo songInfo : getSongList()) {
                if (!searchSongInfoForId(songInfo.getSongId())) {
                    stopSongInfo(songInfo.getSongId());
                }
            }
        }
        //加入
        if (mPresenter.getTopList().size() == 1) {
            //第一个
            mImageMap.put(mImagePlay1, mPresenter.getTopList().get(0).getId());

            mImageMap.put(mImagePlay2, null);
            mImageMap.put(mImagePlay3, null);

            playSongInfo(mPresenter.getTopList().get(0));

        } else if (mPresenter.getTopList().size() == 2) {
            //第一个
            mImageMap.put(mImagePlay1, mPresenter.getTopList().get(0).getId());
            //第二个
            mImageMap.put(mImagePlay2, mPresenter.getTopList().get(1).getId());

            mImageMap.put(mImagePlay3, null);

            playSongInfo(mPresenter.getTopList().get(0));
            playSongInfo(mPresenter.getTopList().get(1));

        } else if (mPresenter.getTopList().size() == 3) {
            //第一个
            mImageMap.put(mImagePlay1, mPresenter.getTopList().get(0).getId());
            //第二个
            mImageMap.put(mImagePlay2, mPresenter.getTopList().get(1).getId());

            //第三个
            mImageMap.put(mImagePlay3, mPresenter.getTopList().get(2).getId());

            playSongInfo(mPresenter.getTopList().get(0));
            playSongInfo(mPresenter.getTopList().get(1));
            playSongInfo(mPresenter.getTopList().get(2));

        }
        updateImagePlayer();
        updateCollect();
        // For type 7 outside sleep mode the track picker opens right after loading.
        if (musicTypeId == 7) {
            if (!isSleep) {
                mPresenter.getMusicList();
            }
        }


    }

    /**
     * May return null, which setImagePlay checks before iterating.
     */
    private ArrayList<SongInfo> getSongList() {
        return MusicManager.getInstance().getSongList();
    }

    /**
     * True when any top-list entry has this id; used to decide which playing songs to stop.
     */
    private boolean searchSongInfoForId(String songId) {
        for (MusicListBean bean :
                mPresenter.getTopList()) {
            if (TextUtils.equals(songId, bean.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each slot holding an id that is still in the top list is shown with its icon, tinted _151623
     * when its player is set to play, and _D4D4D4 when paused or when no player exists for it.
     * Slots without an id or without a matching entry are hidden. Ends with setPlayer so the play
     * button, wave and timer match the players.
     */
    public void updateImagePlayer() {
        String name = "";
        for (Map.Entry<ImageView, String> entry : mImageMap.entrySet()) {
            ImageView key = entry.getKey();
            String valule = entry.getValue();
            if (!TextUtils.isEmpty(valule)) {
                MusicListBean mMusicListBean = getMusicBean(valule);
                if (mMusicListBean != null) {
                    key.setVisibility(View.VISIBLE);
                    GlideUtil.load(mContext, mMusicListBean.getIcon(), key);
                    SimpleExoPlayer exoPlayer = getExoPlayer(valule);
                    if (exoPlayer == null) {
                        setImageColor(key, R.color._D4D4D4);
                    } else if (exoPlayer.getPlayWhenReady()) {
                        setImageColor(key, R.color._151623);
                    } else {
                        setImageColor(key, R.color._D4D4D4);
                    }

                    name = name + mMusicListBean.getName() + "+";
                } else {
                    key.setVisibility(View.GONE);
                }

            } else {
                key.setVisibility(View.GONE);
            }
        }
        // Worked example: names "A+B+" become "A+B+;" and then "A+B". With no visible slot the
        // name stays "" and the title is empty. Names follow HashMap iteration order, not slot
        // order.
        name = TextUtils.isEmpty(name) ? name : name + ";";
        name = name.replace("+;", "");
        mTvTitle.setText(name);
        setPlayer();

    }

    /**
     * Linear search of the top list; returns the first entry with the id, or null.
     */
    private MusicListBean getMusicBean(String id) {
        for (MusicListBean bean :
                mPresenter.getTopList()) {
            if (TextUtils.equals(bean.getId(), id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns the first slot holding the id in HashMap order; a null id matches an empty slot
     * because TextUtils.equals treats two nulls as equal.
     */
    private ImageView getImageViewForSongId(String id) {
        for (Map.Entry<ImageView, String> entry : mImageMap.entrySet()) {
            ImageView key = entry.getKey();
            if (TextUtils.equals(entry.getValue(), id)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns the first slot whose id is null or empty in HashMap order, so it is not necessarily
     * slot 1; null when all three are filled.
     */
    private ImageView getEmptyImageview() {
        for (Map.Entry<ImageView, String> entry : mImageMap.entrySet()) {
            ImageView key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(value)) {
                return key;
            }
        }
        return null;
    }


    /**
     * Opens the timer dialog. A chosen duration of 0 sets clock type 0, cancels the countdown and
     * hides the clock. Any other duration starts the timer with the chosen type and duration and
     * shows the clock.
     */
    @OnClick({R2.id.lin_clock})
    public void onClock(View view) {
        //弹窗设置时间
        DialogClock.newInstance(new DialogClock.Impl() {
            @Override
            public void ItemClick(ClockModel model) {

                if (model.getDuration() == 0) {
                    //取消定时任务
                    ((CommBaseApplication)ExApplication.getInstance()).setClockType(0);
                    ((CommBaseApplication)ExApplication.getInstance()).getmTimerTask().cancelCountDownTask();
                    mTvClock.setVisibility(View.GONE);
                } else {
                    ((CommBaseApplication)ExApplication.getInstance()).setClockType(model.getType());
                    ((CommBaseApplication)ExApplication.getInstance()).startClockTimerTask(model.getDuration());
                    mTvClock.setVisibility(View.VISIBLE);
                }

            }
        }).show(getSupportFragmentManager(), TAG);
    }

    /**
     * Asks the presenter for the track list; showMoreMusic is the view callback that opens the
     * picker.
     */
    @Override
    @OnClick({R2.id.img_more})
    public void onMoreClick() {
        mPresenter.getMusicList();
    }


    /**
     * 播放音频
     *
     * @param songInfo
     */
    private void playSongInfo(MusicListBean songInfo) {
        // Copies cover, id, url and name into a SongInfo; the song id becomes the key later used
        // by getExoPlayer, pauseOrPlay and stopSongInfo.
        SongInfo songInfo1 = new SongInfo();
        songInfo1.setSongCover(songInfo.getIcon());
        songInfo1.setSongId(songInfo.getId());
        songInfo1.setSongUrl(songInfo.getUrl());
        songInfo1.setSongName(songInfo.getName());
        MusicManager.getInstance().playMutiplePlayer(songInfo1);
    }

    private void pauseOrPlay(String id) {
        MusicManager.getInstance().pauseOrPlay(id);
    }

    private void stopSongInfo(String id) {
        MusicManager.getInstance().stopMuiplePlayer(id);
    }

    private void stopAllSongInfo() {
        MusicManager.getInstance().stopAllMuiplePlayer();
    }

    private String getMuipleMusicId() {
        return MusicManager.getInstance().getmMusicId();
    }


    /**
     * 停止一个音频
     *
     * @param musicListBean
     */
    private void removeTopSong(MusicListBean musicListBean) {
        MusicListBean topSong = getSongForId(musicListBean.getId());
        if (topSong != null) {
            ImageView imageViewForSongId = getImageViewForSongId(musicListBean.getId());
            if (imageViewForSongId != null) {
                mImageMap.put(imageViewForSongId, null);
                mPresenter.getTopList().remove(topSong);

                stopSongInfo(topSong.getId());

                updateImagePlayer();
                updateCollect();

            }

        }

    }

    /**
     * 开始播放一个音频
     *
     * @param musicListBean
     */
    private void addTopSong(MusicListBean musicListBean) {
        if (mPresenter.getTopList().size() < 3) {
            ImageView emptyImageview = getEmptyImageview();
            if (emptyImageview != null) {

                mPresenter.getTopList().add(musicListBean);
                mImageMap.put(emptyImageview, musicListBean.getId());
                playSongInfo(musicListBean);

                updateImagePlayer();
                updateCollect();
                // The player is looked up after playSongInfo, so it exists only if the manager
                // created it during that call.
                if (getExoPlayer(musicListBean.getId()) != null)
                    getExoPlayer(musicListBean.getId()).setVolume(100);
            }
        }
    }

    /**
     * Same search as getMusicBean; returns null when the id is not in the top list.
     */
    private MusicListBean getSongForId(String id) {
        for (MusicListBean bean :
                mPresenter.getTopList()) {
            if (TextUtils.equals(id, bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Opens the picker with both lists passed as parcelable arguments under "bottomList" and
     * "topList"; its remove and add callbacks route to removeTopSong and addTopSong.
     */
    @Override
    public void showMoreMusic(ArrayList<MusicListBean> bottomList, ArrayList<MusicListBean> topList) {
        final MusicDialog musicDialog = MusicDialog.newInstance(new MusicChange() {

            @Override
            public void remove(MusicListBean model) {
                removeTopSong(model);
            }

            @Override
            public void add(MusicListBean model) {
                addTopSong(model);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bottomList", bottomList);
        bundle.putParcelableArrayList("topList", topList);
        musicDialog.setArguments(bundle);
        musicDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Shows collection2 when collected and collection1 otherwise.
     */
    @Override
    public void setCollect(boolean iscolloct) {
        if (iscolloct) {
            mQmuiRightImageButton.setImageResource(R.mipmap.collection2);
        } else {
            mQmuiRightImageButton.setImageResource(R.mipmap.collection1);
        }
    }

    /**
     * Asks the presenter to re-check the collected state; setCollect is the view callback that
     * updates the icon.
     */
    private void updateCollect() {
        mPresenter.isCollect();
    }

    private void updateMusicImg() {
    }

    /**
     * Toggles only this slot's track; an empty slot does nothing, but the view is still refreshed.
     */
    @OnClick({R2.id.img_play1})
    public void playMusic1() {
        String musicId = mImageMap.get(mImagePlay1);
        if (!TextUtils.isEmpty(musicId)) {
            pauseOrPlay(musicId);
        }
        updateImagePlayer();
    }

    @OnClick({R2.id.img_play2})
    public void playMusic2() {
        String musicId = mImageMap.get(mImagePlay2);
        if (!TextUtils.isEmpty(musicId)) {
            pauseOrPlay(musicId);
        }
        updateImagePlayer();
    }

    @OnClick({R2.id.img_play3})
    public void playMusic3() {
        String musicId = mImageMap.get(mImagePlay3);
        if (!TextUtils.isEmpty(musicId)) {
            pauseOrPlay(musicId);
        }
        updateImagePlayer();
    }

    @OnClick({R2.id.iv_sound})
    public void soundClick() {
        SongDialog.newInstance().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Master toggle: if any player is playing, every player pauses, otherwise every player plays.
     * Example: A playing and B paused both pause; the next tap plays both.
     */
    @OnClick(R2.id.img_play)
    public void onPlayClick() {
        if (isExoPlay()) {
            setExoPlay(false);
        } else {
            setExoPlay(true);
        }
        updateImagePlayer();

    }

    /**
     * Called on every refresh. While any track plays it resumes the countdown or starts a new
     * 30-minute one, shows the pause icon, runs the wave and hides the collect button. Otherwise
     * it pauses the countdown, shows the play icon, stops the wave and shows the collect button.
     */
    private void setPlayer() {
        if (isExoPlay()) {
            if (((CommBaseApplication) ExApplication.getInstance()).hasTimerTask()) {
                ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
            } else {
                ((CommBaseApplication) ExApplication.getInstance()).setClockType(2);
                ((CommBaseApplication) ExApplication.getInstance()).startClockTimerTask(1800000);
            }
            mImagePlay.setImageResource(R.mipmap.pase);
            mWaveView.start();
            mQmuiRightImageButton.setVisibility(View.GONE);
        } else {
            ((CommBaseApplication) ExApplication.getInstance()).pauseTimerTask();//暂停定时任务
            mImagePlay.setImageResource(R.mipmap.play);
            mWaveView.stop();
            mQmuiRightImageButton.setVisibility(View.VISIBLE);
        }
    }


    private SimpleExoPlayer getExoPlayer(String id) {
        return MusicManager.getInstance().getExoPlayerForId(id);
    }

    private Set<SimpleExoPlayer> getExoPlayers() {
        return MusicManager.getInstance().getExoPlayers();
    }

    /**
     * True as soon as one player has playWhenReady set; a null or empty set gives false.
     */
    private boolean isExoPlay() {
        Set<SimpleExoPlayer> exoPlayers = getExoPlayers();
        if (exoPlayers != null) {
            Iterator<SimpleExoPlayer> iterator = exoPlayers.iterator();
            while (iterator.hasNext()) {
                Player next = iterator.next();
                if (next.getPlayWhenReady()) {//播放中
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets playWhenReady on every player; a null set changes nothing.
     */
    private void setExoPlay(boolean isPlay) {
        Set<SimpleExoPlayer> exoPlayers = getExoPlayers();
        if (exoPlayers != null) {
            Iterator<SimpleExoPlayer> iterator = exoPlayers.iterator();
            while (iterator.hasNext()) {
                SimpleExoPlayer next = iterator.next();
                next.setPlayWhenReady(isPlay);//改状态
            }
        }
    }

    /**
     * Posts the multi-play event and unregisters the clock listener before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new IsMultiplePlayEvent());
        ((CommBaseApplication) ExApplication.getInstance()).cancelClockInterface();
        super.onDestroy();
    }

    /**
     * For type 7 the current mix is cached first. The progress update task and the clock listener
     * are then removed before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        //返回刷新缓存
        if (musicTypeId == 7) {
            mPresenter.cache();
        }
        ((CommBaseApplication) ExApplication.getInstance()).getmTimerTask().removeUpdateProgressTask();
        ((CommBaseApplication) ExApplication.getInstance()).cancelClockInterface();
        super.onBackPressed();
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

}
