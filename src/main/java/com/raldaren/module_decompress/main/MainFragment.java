/*
 * Home screen fragment with a bubble animation sized to its container, greeting texts, and buttons
 * that route to the bubble game, audio list, share and scan screens. initView defers the bubble
 * setup until layout, so the presenter's getList receives real dimensions, and onDestroy cancels
 * that animation. Scan results return in onActivityResult under request code 1 and are dispatched
 * by prefix to a web page, qrLogin or addUser. onResume starts or stops the rotating audio icon
 * from the music manager's state.
 */
package com.raldaren.module_decompress.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_common.View.BubbleViewSingle;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.util.HomeUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter registers this path, so other modules open the fragment by this string.
 */
@Route(path = "/decompress/fragment/main")
public class MainFragment extends MyBaseFragment<MainContract.MainView, MainContract.MainPresenter> implements MainContract.MainView {

    @BindView(R2.id.bubbleview)
    BubbleViewSingle mSingleBubble;
    @BindView(R2.id.constrain)
    ConstraintLayout mConstrain;
    @BindView(R2.id.tv_paopao)
    TextView mTvPaoPao;
    @BindView(R2.id.tv_detail)
    TextView mTvDetail;
    @BindView(R2.id.tv_greet)
    TextView mTvGreet;
    @BindView(R2.id.img_share)
    ImageView mImageShare;
    @BindView(R2.id.img_jianya)
    ImageView mImageJianya;
    /**
     * Rotation for the audio icon; it is loaded in initView and started or cleared in onResume.
     */
    Animation operatingAnim;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Posting runs after the first layout pass. Read directly in initView, getHeight and
        // getWidth would still be 0 and the bubbles would be sized for an empty area.
        mConstrain.post(new Runnable() {
            @Override
            public void run() {
                initAinmation(mConstrain.getHeight(), mConstrain.getWidth());
            }
        });
        mTvDetail.setText(HomeUtil.getWelcomeSpeech());
        mTvGreet.setText(HomeUtil.getWelcome());
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        // A linear interpolator keeps the rotation speed constant, and fillAfter holds the view at
        // the animation's end state once it stops.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);

    }

    @Override
    protected void onFragmentVisible() {

    }

    private void initAinmation(int height, int width) {
        // The presenter turns the container size into rows of circles, and openAnimation(0) starts
        // them moving.
        mSingleBubble.setCircleBeen(mPresenter.getList(height, width));
        mSingleBubble.openAnimation(0);
    }

    @Override
    protected MainContract.MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onDestroy() {
        // Stops the bubble animation before the fragment is torn down, so it does not keep running
        // against a dead view.
        mSingleBubble.canleAnimation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R2.id.tv_paopao)
    public void goBubble() {
        ARouter.getInstance().build("/decompress/Activity/bubble/game").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    @OnClick(R2.id.rel_jianya)
    public void goAudio() {
        ARouter.getInstance().build("/audio/activity/audiolist").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    @OnClick(R2.id.img_share)
    public void goShare() {
        ARouter.getInstance().build("/share/activity/sharemain").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    @OnClick(R2.id.img_scan)
    public void goScan() {
        // Request code 1 must match the check in onActivityResult, or the scan result is ignored.
        ARouter.getInstance().build("/basic/activity/scancode").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (result.startsWith("http")) {
                    ARouter.getInstance().build("/common/Activity/mainweb").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).withString("url", result).navigation(getActivity());
                } else if (result.startsWith("pc-")) {
                    mPresenter.qrLogin(result);
                } else {
                    mPresenter.addUser(result);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon spins in two cases: the now-playing song is the manager's current music id and
        // is playing, or a song list exists and isMutiplePlay reports true. With no song list, or
        // when the relevant flag is false, the animation is cleared.
        if (MusicManager.getInstance().getNowPlayingSongInfo() != null && TextUtils.equals(MusicManager.getInstance().getNowPlayingSongInfo().getSongId(), getMuipleMusicId())) {
            if (MusicManager.getInstance().isPlaying()) {
                mImageJianya.startAnimation(operatingAnim);
            } else {
                mImageJianya.clearAnimation();
            }
        } else if (getSongList() == null || getSongList().size() <= 0) {
            mImageJianya.clearAnimation();
        } else {
            if (isMutiplePlay()) {
                mImageJianya.startAnimation(operatingAnim);
            } else {
                mImageJianya.clearAnimation();
            }
        }

    }

    private boolean isMutiplePlay() {
        return MusicManager.getInstance().isMutiplePlay();
    }

    private ArrayList<SongInfo> getSongList() {
        return MusicManager.getInstance().getSongList();
    }

    private String getMuipleMusicId() {
        return MusicManager.getInstance().getmMusicId();
    }
}
