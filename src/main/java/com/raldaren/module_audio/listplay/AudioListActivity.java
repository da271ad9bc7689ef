/*
 * Audio category screen with a tab row and pager of audio types loaded by the presenter, plus a
 * bottom bar that mirrors what MusicManager is playing. The bar offers play or pause, a repeat
 * mode toggle and a jump to the player screen. The field type decides whether the bar reads the
 * player as one song (1) or a multi-song mix (2); initPlayInfo works it out from MusicManager
 * while it is 0, and EventBus events set it directly. onCreate registers for those events and
 * builds views before asking for data, and onResume refreshes the bar each time the screen
 * returns.
 */
package com.raldaren.module_audio.listplay;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.R2;
import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.model.IsMultiplePlayEvent;
import com.raldaren.module_common.model.IsPlayEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.ViewPagerUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/audio/activity/audiolist")
public class AudioListActivity extends MyBaseActivity<AudioListContract.AudioListView, AudioListContract.AudioListPresenter> implements AudioListContract.AudioListView {
    @BindView(R2.id.qmui_top_bar)     QMUITopBar topBar;
    @BindView(R2.id.tab_layout)     TabLayout mTabLayout;
    @BindView(R2.id.view_pager)     QMUIViewPager mViewPager;
    @BindView(R2.id.lin_play)   LinearLayout mLinPlay;
    @BindView(R2.id.img_header)   ImageView mImageHeader;
    @BindView(R2.id.img_play)   ImageView mImagePlay;
    @BindView(R2.id.img_model)   ImageView mImageModel;
    @BindView(R2.id.tv_name)     TextView mTvName;
    @BindView(R2.id.tv_detail)     TextView mTvDetail;
    @BindView(R2.id.emptyImage)  ImageView emptyImage;


    QMUIAlphaImageButton mRightImgButton;
    /**
     * Built over the presenter's tab list in initView and notified in updateAudioTypeAdapter after
     * the presenter has the types.
     */
    AudioPagerAdapter pagerAdapter;
    //动画
    Animation operatingAnim;

    // 0: not yet determined, 1: single song, 2: multiple-song mix
    int type = 0;

    @Override
    protected AudioListContract.AudioListPresenter createPresenter() {
        return new AudioListPresenterImp();
    }


    @Override
    protected void fitsystemWindow() {
        // Pads the root content view by the navigation bar height at the bottom and the top bar by
        // the status bar height, so neither sits under the system bars.
        ViewGroup contentFrameLayout = findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        parentView.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
        topBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so play events reach onPlayEvent and IsMultiplePlayEvent while the
        // screen exists; onDestroy unregisters.
        EventBus.getDefault().register(this);
        topBar.setTitle("\u51cf\u538b\u97f3\u60a6");
        topBar.setBackgroundAlpha(0);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRightImgButton = topBar.addRightImageButton(R.mipmap.search, R.id.qmui_right_img);
        setImageColor(mRightImgButton, R.color._282828);
        mRightImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/audio/activity/search")
                        .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(AudioListActivity.this))
                        .navigation(AudioListActivity.this);
            }
        });
        // The loading image stays visible as a placeholder until updateAudioTypeAdapter hides it.
        GlideUtil.load(mContext, R.mipmap.audio_loading, emptyImage);
        emptyImage.setVisibility(View.VISIBLE);
        // initView must come before initData: the adapter and tab wiring have to exist before the
        // presenter reports the loaded types.
        initView();
        initData();

        MediaSessionConnection.getInstance().connect();
    }

    private void initView() {
        topBar.setTitleGravity(Gravity.CENTER);

        // Pages come from the presenter's tab list; the same list is walked again in
        // updateAudioTypeAdapter to rebuild the tabs.
        pagerAdapter = new AudioPagerAdapter(getSupportFragmentManager(), mPresenter.getTabList());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        ViewPagerUtil.controlViewPagerSpeed(mContext, mViewPager, 500);
        // A linear interpolator keeps the rotation speed constant, and fill-after keeps the last
        // transform when the animation ends instead of snapping back.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    public void initData() {
        mPresenter.getAudioTypeList();
    }

    @Override
    public void updateAudioTypeAdapter() {
        // Called when types are available: hides the placeholder, refreshes the pages, then
        // replaces every tab with a custom view holding the type name.
        emptyImage.setVisibility(View.GONE);
        pagerAdapter.notifyDataSetChanged();
        // Clearing first means tabs created by setupWithViewPager on the data change do not stay
        // beside the custom ones, so each type ends up with one tab, in list order.
        mTabLayout.removeAllTabs();
        for (AudioTypeModel model : mPresenter.getTabList()) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View view = View.inflate(this, R.layout.tab_layout, null);
            TextView mTvTab = view.findViewById(R.id.tv_tab);
            mTvTab.setText(model.getType());
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    public void showEmptyView() {
        // Re-shows the loading image as the empty state; tabs and pager are left as they are.
        emptyImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bottom bar each time the screen comes back, since playback may have
        // changed on the player screens.
        initPlayInfo();
    }

    public void initPlayInfo() {
        // Mode 1 shows the current song and mode 2 the mix; mode 0 first decides which applies and
        // then calls itself once with the chosen mode.
        switch (type) {
            case 1:
                if (MusicManager.getInstance().getNowPlayingSongInfo() != null) {
                    SongInfo songInfo = MusicManager.getInstance().getNowPlayingSongInfo();
                    mLinPlay.setVisibility(View.VISIBLE);
                    setRoundImgPath(mImageHeader, MusicManager.getInstance().getmMusicImg());
                    mTvName.setText(songInfo.getSongName());
                    mTvDetail.setText(songInfo.getDescription());
                    if (MusicManager.getInstance().isPlaying()) {
                        mImagePlay.setImageResource(R.mipmap.notify_btn_light_pause_normal);
                        mImageHeader.startAnimation(operatingAnim);
                    } else {
                        mImagePlay.setImageResource(R.mipmap.notify_btn_light_play_normal);
                        mImageHeader.clearAnimation();
                    }
                    mImageModel.setVisibility(View.VISIBLE);
                    // Repeat mode 1 gets the pattern_gray1 icon and any other mode pattern_gray,
                    // the same pairing onClickModel sets when toggling.
                    if (MusicManager.getInstance().getRepeatMode() == 1) {
                        mImageModel.setImageResource(R.mipmap.pattern_gray1);
                    } else {
                        mImageModel.setImageResource(R.mipmap.pattern_gray);
                    }
                }
                break;
            case 2:
                // An absent or empty mix list hides the bar.
                if (getSongList() != null && getSongList().size() > 0) {
                    setRoundImgPath(mImageHeader, MusicManager.getInstance().getmMusicImg());
                    // A missing mix name is written back into MusicManager, so later reads of the
                    // name get the same default.
                    if (TextUtils.isEmpty(MusicManager.getInstance().getmMusicName())) {
                        MusicManager.getInstance().setmMusicName("\u81ea\u5236\u4e13\u5c5e\u51cf\u538b\u97f3");
                    }
                    mTvName.setText(MusicManager.getInstance().getmMusicName());
                    mTvDetail.setText(getSongNames());
                    if (isMutiplePlay()) {
                        mImagePlay.setImageResource(R.mipmap.notify_btn_light_pause_normal);
                        mImageHeader.startAnimation(operatingAnim);
                    } else {
                        mImagePlay.setImageResource(R.mipmap.notify_btn_light_play_normal);
                        mImageHeader.clearAnimation();
                    }
                    mLinPlay.setVisibility(View.VISIBLE);
                    // The repeat icon is hidden but keeps its space, since the mix bar offers no
                    // repeat toggle.
                    mImageModel.setVisibility(View.INVISIBLE);
                } else {
                    mLinPlay.setVisibility(View.GONE);
                }
                break;
            default:
                // A now-playing song whose id equals MusicManager's mix id counts as single-song
                // mode; otherwise a non-empty song list means mix mode; with neither, the bar is
                // hidden and type stays 0.
                if (MusicManager.getInstance().getNowPlayingSongInfo() != null
                        && TextUtils.equals(MusicManager.getInstance().getNowPlayingSongInfo().getSongId(), getMuipleMusicId())) {
                    type = 1;
                    // The recursion runs once: type is now 1 or 2, so the default branch is not
                    // reached again.
                    initPlayInfo();
                } else if (getSongList() != null && getSongList().size() > 0) {
                    type = 2;
                    initPlayInfo();
                } else {
                    mLinPlay.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick(R2.id.img_play)
    public void onClickPlay() {
        // Toggles playback for the active mode and swaps the icon and rotation to match.
        switch (type) {
            case 1:
                if (MusicManager.getInstance().getNowPlayingSongInfo() != null) {
                    if (MusicManager.getInstance().isPlaying()) {
                        MusicManager.getInstance().pauseMusic();
                        mImageHeader.clearAnimation();
                        mImagePlay.setImageResource(R.mipmap.notify_btn_light_play_normal);
                    } else {
                        MusicManager.getInstance().playMusic();
                        mImageHeader.startAnimation(operatingAnim);
                        mImagePlay.setImageResource(R.mipmap.notify_btn_light_pause_normal);
                    }
                }
                break;
            case 2:
                if (isMutiplePlay()) {
                    pauseAll();
                    mImageHeader.clearAnimation();
                    mImagePlay.setImageResource(R.mipmap.notify_btn_light_play_normal);
                } else {
                    playAll();
                    mImageHeader.startAnimation(operatingAnim);
                    mImagePlay.setImageResource(R.mipmap.notify_btn_light_pause_normal);
                }
                // This activity is itself subscribed to this event, so the post also sets type to
                // 2 and reruns initPlayInfo, re-syncing the bar with the new mix state.
                EventBus.getDefault().post(new IsMultiplePlayEvent());
                break;
            default:
                // While type is still 0, a tap decides the mode with the same tests as
                // initPlayInfo and opens the player screen instead of toggling; if neither test
                // passes, nothing happens.
                if (MusicManager.getInstance().getNowPlayingSongInfo() != null
                        && TextUtils.equals(MusicManager.getInstance().getNowPlayingSongInfo().getSongId(), getMuipleMusicId())) {
                    type = 1;
                } else if (getSongList() != null && getSongList().size() > 0) {
                    type = 2;
                }
                onClickLinPlay();
                break;
        }
    }

    @OnClick(R2.id.img_model)
    public void onClickModel() {
        // Flips between repeat modes 1 and 2, where any mode other than 1 switches to 1; the
        // choice goes to the presenter as a string, to MusicManager as an int, and the icon is
        // updated to match.
        if (MusicManager.getInstance().getRepeatMode() == 1) {
            mPresenter.setModel("2");//设置播放模式
            showToast("\u5217\u8868\u5faa\u73af");
            MusicManager.getInstance().setRepeatMode(2);
            mImageModel.setImageResource(R.mipmap.pattern_gray);
        } else {
            mPresenter.setModel("1");//设置播放模式
            showToast("\u5355\u66f2\u5faa\u73af");
            MusicManager.getInstance().setRepeatMode(1);
            mImageModel.setImageResource(R.mipmap.pattern_gray1);
        }
    }

    @OnClick(R2.id.lin_play)
    public void onClickLinPlay() {
        // Opens the single-song player for mode 1 or the mix player for mode 2; with type 0 the
        // tap does nothing.
        switch (type) {
            case 1:
                goPlay(MusicManager.getInstance().getNowPlayingSongId(), mImageHeader);
                break;
            case 2:
                // The mix id goes in as musicId, with musicTypeId fixed at 1.
                goGroupMusicPlay(getMuipleMusicId(), 1, mImageHeader);
                break;
            default:
                break;
        }
    }

    public void goPlay(String musicId, View view) {
        ARouter.getInstance().build("/audio/activity/play")
                .withString("musicId", musicId)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this, view))
                .navigation(this);
    }

    public void goGroupMusicPlay(String musicGroupId, int musicTypeId, View view) {
        // A group id of "-1" opens nothing.
        if (TextUtils.equals("-1", musicGroupId)) {
            return;
        }

        // Started for a result with request code 1.
        ARouter.getInstance().build("/audio/activity/multipleplay")
                .withString("musicId", musicGroupId)
                .withInt("musicTypeId", musicTypeId)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this, view))
                .navigation(this, 1);
    }

    private boolean isMutiplePlay() {
        return MusicManager.getInstance().isMutiplePlay();
    }

    private String getMuipleMusicId() {
        return MusicManager.getInstance().getmMusicId();
    }

    private void pauseAll() {
        MusicManager.getInstance().pauseAll();
    }

    private void playAll() {
        MusicManager.getInstance().playAll();
    }

    private ArrayList<SongInfo> getSongList() {
        return MusicManager.getInstance().getSongList();
    }

    /**
     * Joins the mix song names: each name is followed by +, a ; is appended, and +; is then
     * stripped, so songs A and B give A+B+; and then A+B; a null list gives an empty string.
     */
    private String getSongNames() {

        if (getSongList() == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (SongInfo s : getSongList()) {
            sb.append(s.getSongName()).append("+");
        }
        return sb.append(";").toString().replace("+;", "");
    }

    /**
     * A single-song play event forces mode 1 and redraws the bar, on the main thread because it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(IsPlayEvent isPlayEvent) {
        type = 1;
        initPlayInfo();
    }

    /**
     * The same for mix playback, forcing mode 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IsMultiplePlayEvent(IsMultiplePlayEvent isPlayEvent) {
        type = 2;
        initPlayInfo();
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

}
