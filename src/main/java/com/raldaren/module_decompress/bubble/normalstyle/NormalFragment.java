/*
 * Shows the normal-style bubble screen: a background, two wave animations, a BubbleView of circles
 * and a bottom RecyclerView of bubble types supplied by the presenter. Picking a type through the
 * adapter stores its id in the presenter and then either stops or opens the bubbles. updateBottom
 * sets up the bottom bar and hands the presenter's circle list, sized to the ConstraintLayout, to
 * the BubbleView. Each of five tap areas maps to one circle index; once that circle's stop
 * animation ends, type id XIAOYUID opens the phrase screen and any other id opens the article
 * dialog or the login screen. Closing the dialog, or an OK result from the phrase screen, reopens
 * the bubbles.
 */
package com.raldaren.module_decompress.bubble.normalstyle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.BubbleView;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.dialog.DecompressDialog;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_decompress.bubble.BubbleContract;
import com.raldaren.module_decompress.bubble.BubbleMainActivity;
import com.raldaren.module_decompress.bubble.BubblePresenterImpl;
import com.raldaren.module_decompress.bubble.adapter.BubbleBottomAdapter;
import com.raldaren.yhxlapp.R;

@Route(path = "/decompress/fragment/normalstyle")
public class NormalFragment extends MyBaseFragment<BubbleContract.BubbleView, BubbleContract.BubblePresenter> implements BubbleContract.BubbleView {

    @BindView(R.id.circle_view)
    BubbleView bezierView;
    BubbleBottomAdapter bottomAdapter;
    @BindView(R.id.image_ground)
    ImageView mGroundImage;
    @BindView(R.id.current)
    CoordinatorLayout mCurrent;
    @BindView(R.id.constrain)
    ConstraintLayout mConstrain;
    @BindView(R.id.img_gif)
    ImageView mImageGif;
    @BindView(R.id.wave_big)
    WaveViewByBezier mWaveBig;
    @BindView(R.id.wave_sm)
    WaveViewByBezier mWaveSm;

    @BindView(R.id.recy_bottom)
    RecyclerView recyclerView;

    /**
     * Bottom type id that sends a tapped bubble to the phrase screen instead of the article
     * dialog.
     */
    public static final int XIAOYUID = 3;

    @Override
    protected void initView() {
        FragmentActivity activity = getActivity();
        // The image style is reset, here with two empty strings, only when the host is a
        // BubbleMainActivity.
        if (activity instanceof BubbleMainActivity){
            ((BubbleMainActivity) activity).setImgStyle("","");
        }
        GlideUtil.load(mContext, com.raldaren.module_decompress.R.mipmap.global_bg, mGroundImage);
        // Each bottom band is made taller by the navigation bar height so its visible part keeps
        // its dp size. For example, if dip2px gives 240 px for 80 dp and the bar is 48 px, the big
        // wave is 288 px tall.
        mWaveBig.getLayoutParams().height = ScreenUtil.dip2px(mContext, 80) + ScreenUtil.getNavigationBarHeight(mContext);
        mWaveSm.getLayoutParams().height = ScreenUtil.dip2px(mContext, 60) + ScreenUtil.getNavigationBarHeight(mContext);
        recyclerView.getLayoutParams().height = ScreenUtil.dip2px(mContext, 60) + ScreenUtil.getNavigationBarHeight(mContext);
        mWaveBig.startAnimation();
        mWaveSm.startAnimation();

        // The adapter is created before getBubbleTypes is called, because updateBottom attaches
        // bottomAdapter to the RecyclerView and would otherwise attach null.
        bottomAdapter = new BubbleBottomAdapter(mContext, com.raldaren.module_decompress.R.layout.item_bubble, mPresenter.getBottomList(), new BubbleBottomAdapter.Impl() {
            @Override
            public void itemClick(int position, View view) {
                SoundPoolUtil.play(mContext, com.raldaren.module_decompress.R.raw.bubble_click_res);
                mImageGif.setVisibility(View.GONE);
                clickTranslationAnimator(view);
                mPresenter.setBottomTypeItemId(mPresenter.getBottomList().get(position).getId());
                bezierView.openAnimation();
            }

            @Override
            public void itemChange(int position, View view) {
                SoundPoolUtil.play(mContext, com.raldaren.module_decompress.R.raw.bubble_click_res);
                mImageGif.setVisibility(View.GONE);
                clickTranslationAnimator(view);
                mPresenter.setBottomTypeItemId(mPresenter.getBottomList().get(position).getId());
                bezierView.stopAnimationAll();
            }
        });
        mPresenter.getBubbleTypes();
    }

    @Override
    protected BubbleContract.BubblePresenter createPresenter() {
        return new BubblePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_decompress.R.layout.fragment_normal;
    }

    @Override
    protected void onFragmentVisible() {

    }

    @Override
    public void onDestroy() {
        mWaveBig.stopAnimation();
        mWaveSm.stopAnimation();
        bezierView.canleAnimation();
        SoundPoolUtil.soundCancel();
        super.onDestroy();
    }

    @OnClick(R.id.view_center)
    public void centerClick(View view) {
        SoundPoolUtil.play(mContext, com.raldaren.module_decompress.R.raw.bubble_click_res);
        if (mPresenter.getCircleLit().size() >= 1) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(0))) {
                bezierView.stopAnimation(0, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID) {
                            goPhrase();
                        } else {
                            goArticle();
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.view_top_left)
    public void topLeftClick(View view) {
        SoundPoolUtil.play(mContext, com.raldaren.module_decompress.R.raw.bubble_click_res);
        if (mPresenter.getCircleLit().size() >= 2) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(1))) {
                bezierView.stopAnimation(1, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID) {
                            goPhrase();
                        } else {
                            goArticle();
                        }
                    }
                });
            }

        }
    }

    @OnClick(R.id.view_bottom_left)
    public void bottomLeftClick(View view) {
        SoundPoolUtil.play(mContext, com.raldaren.module_decompress.R.raw.bubble_click_res);
        if (mPresenter.getCircleLit().size() >= 3) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(2))) {
                bezierView.stopAnimation(2, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID) {
                            goPhrase();
                        } else {
                            goArticle();
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.view_top_right)
    public void topRightClick(View view) {
        SoundPoolUtil.play(mContext, com.raldaren.module_decompress.R.raw.bubble_click_res);
        if (mPresenter.getCircleLit().size() >= 4) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(3))) {
                bezierView.stopAnimation(3, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID) {
                            goPhrase();
                        } else {
                            goArticle();
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.view_bottom_right)
    public void bottomRightClick(View view) {
        SoundPoolUtil.play(mContext, com.raldaren.module_decompress.R.raw.bubble_click_res);
        if (mPresenter.getCircleLit().size() >= 5) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(4))) {
                bezierView.stopAnimation(4, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID) {
                            goPhrase();
                        } else {
                            goArticle();
                        }
                    }
                });
            }
        }
    }


    /**
     * Without a user id, opens the login screen with the activity's transition options. Otherwise
     * it shows the dialog for the current type id as a string (for example, id 5 becomes "5") and
     * reopens the bubbles when the dialog is dismissed.
     */
    private void goArticle() {
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            ARouter.getInstance()
                    .build("/login/activity/newmain")
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                    .navigation(getActivity());
        } else {
            DecompressDialog dialog = DecompressDialog.Companion.newInstance(mPresenter.getBottomTypeItemId() + "");
            dialog.setInterface(new DecompressDialog.DecompressInterface() {
                @Override
                public void dissMissInterface() {
                    openAnimation(0);
                }
            });
            dialog.show(getFragmentManager(), TAG);
        }
    }

    /**
     * Starts the phrase screen for a result with request code 2, which onActivityResult matches to
     * reopen the bubbles.
     */
    private void goPhrase() {
        ARouter.getInstance()
                .build("/decompress/Activity/phrase")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(getActivity(), 2);

    }

    @Override
    public void updateBottom() {
        // One grid span per bottom item puts every type on a single row; for example, four types
        // give a span count of 4.
        GridLayoutManager manager = new GridLayoutManager(mContext, mPresenter.getBottomList().size());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(bottomAdapter);
        Glide.with(mContext).asGif().load(com.raldaren.module_decompress.R.mipmap.longclick).into(mImageGif);
        bezierView.setInitAnimationSize(3);
        // The circle list is built from the container's current height and width, so the
        // ConstraintLayout must already be laid out. Before layout, both values are 0.
        mPresenter.setCircleList(mConstrain.getHeight(), mConstrain.getWidth());
        bezierView.setCircleBeen(mPresenter.getCircleLit());
    }

    @Override
    public void openAnimation(int animstate) {
        // Value 1 stops every bubble; any other value, including the 0 passed elsewhere in this
        // class, opens them.
        if (animstate == 1) {
            bezierView.stopAnimationAll();
        } else {
            bezierView.openAnimation();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 has no break and falls through to 2, so both reopen the bubbles,
                // but only when the result is RESULT_OK.
                case 1:

                case 2:
                    openAnimation(0);
                    break;
            }
        }


    }

    private void clickTranslationAnimator(View clickview) {
        // The path's x and y are always equal, so scaleX and scaleY move together from 1 to 1.2,
        // 0.9, 1.1, 0.95 and back to 1. This gives a shrinking bounce over 700 ms that slows
        // toward the end.
        Path path = new Path();
        path.moveTo(1f, 1f);
        path.lineTo(1.2f, 1.2f);
        path.lineTo(0.9f, 0.9f);
        path.lineTo(1.1f, 1.1f);
        path.lineTo(0.95f, 0.95f);
        path.lineTo(1f, 1f);
        // This ObjectAnimator overload takes scaleX from the path's x coordinate and scaleY from
        // its y coordinate.
        ObjectAnimator fiv = ObjectAnimator.ofFloat(clickview, "scaleX", "scaleY", path);
        fiv.setDuration(700);
        fiv.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fiv);
        animatorSet.start();
    }

}
