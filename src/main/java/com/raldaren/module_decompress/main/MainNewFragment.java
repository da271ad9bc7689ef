/*
 * Newer home screen fragment showing a background image, welcome text, a temporary bubble hint,
 * and buttons for the share, scan, bubble and music screens. initView sizes the hint to half the
 * screen width and removes it from the layout after a delay. Share and scan navigate only after
 * storage or camera permission is granted, while music opens the audio list whether storage is
 * granted or denied. Scan results return under request code 1 and are dispatched by prefix, and
 * onResume spins the music icon from the music manager's state.
 */
package com.raldaren.module_decompress.main;

import android.app.Activity;
import android.content.Intent;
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
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.BubbleLayout;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.base.PermissionsCallBack;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.HomeUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

import java.util.ArrayList;

@Route(path = "/decompress/fragment/new/main")
public class MainNewFragment extends MyBaseFragment<MainContract.MainView, MainContract.MainPresenter> implements MainContract.MainView {
    @BindView(R2.id.img_share)
    ImageView mShare;
    @BindView(R2.id.img_scan)
    ImageView mScan;
    @BindView(R2.id.tv_main)
    TextView mTvMain;
    @BindView(R2.id.bubble_paopao)
    BubbleLayout mBubblePaopao;
    @BindView(R2.id.img_music)
    ImageView mImageJianya;
    @BindView(R2.id.img_bg)
    ImageView mImageBg;
    @BindView(R2.id.con_content)
    ConstraintLayout mContent;
    Animation operatingAnim;

    @Override
    protected void onFragmentVisible() {
        ((MainActivity) getActivity()).setWhitBgVisible();
    }

    @Override
    protected void initView() {
        // Share and scan icons are tinted with the dark colour resource so they show on this
        // screen's background.
        setImageColor(mShare, R.color._282828);
        setImageColor(mScan, R.color._282828);
        GlideUtil.load(mContext, HomeUtil.getHomeImage(), mImageBg);
        mTvMain.setText(HomeUtil.getWelcomeSpeech());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBubblePaopao.getLayoutParams();
        // The hint takes half the display width, so a 1080 px wide screen gives a 540 px bubble.
        layoutParams.width = ScreenUtil.getDisplayWidth(mContext) / 2;
        mBubblePaopao.setLayoutParams(layoutParams);
        // Remove the bubble hint after 30 seconds
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread through mContent's handler and detaches the hint from the
                // layout entirely, rather than hiding it.
                mContent.removeView(mBubblePaopao);
            }
        }, 30000);
        // Rotation for the music icon: linear for a constant speed, with fillAfter to keep the end
        // state; onResume starts or clears it.
        operatingAnim = AnimationUtils.loadAnimation(mContext, com.raldaren.module_decompress.R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected MainContract.MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_decompress.R.layout.fragment_new_bubble;
    }

    @OnClick(R2.id.img_share)
    public void goShare() {
        // Navigation happens only on grant; a denial shows a toast asking for storage permission
        // and stays on this screen.
        getPermissions(new PermissionsCallBack() {

            @Override
            public void onGranted() {
                ARouter.getInstance().build("/share/activity/sharemain").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
            }

            @Override
            public void onDenied() {
                showToast("使用前需要允许文件存储权限哦！");
            }
        }, Permission.Group.STORAGE);

    }

    @OnClick(R2.id.img_paopao)
    public void goBubble() {
        ARouter.getInstance().build("/decompress/Activity/mainbubble").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    @OnClick(R2.id.img_music)
    public void goAudio() {
        // Storage is requested directly through AndPermission. Both outcomes open the audio list,
        // and a denial also shows a toast, so music is reachable without the permission.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE).onGranted(permissions -> successGoAudio())
                .onDenied(permissions -> {
                    successGoAudio();
                    showToast("授权音乐存储功能将更好的音乐体验");
                }).start();
    }

    public void successGoAudio() {
        // Unlike the other routes, the transition options here are also built from the music icon.
        ARouter.getInstance().build("/audio/activity/audiolist").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), mImageJianya)).navigation(getActivity());
    }


    @OnClick(R2.id.img_scan)
    public void goScan() {
        // Camera permission gates scanning; a denial only shows a toast.
        getPermissions(new PermissionsCallBack() {
            @Override
            public void onGranted() {
                successGoScan();
            }

            @Override
            public void onDenied() {
                showToast("使用前需要允许相机权限哦！");
            }
        }, Permission.Group.CAMERA);
    }

    public void successGoScan() {
        // Request code 1 must match the check in onActivityResult.
        ARouter.getInstance().build("/basic/activity/scancode").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful scans under code 1 are handled. "http…" opens the web activity with a
        // url extra, "pc-123" goes to qrLogin, and anything else goes to addUser.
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
        // The icon spins when the now-playing song matches the manager's music id and is playing,
        // or when a song list exists and isMutiplePlay is true. An empty or null list, or a false
        // flag, clears the animation.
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
