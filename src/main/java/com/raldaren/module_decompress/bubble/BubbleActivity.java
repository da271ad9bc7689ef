/*
 * Runs a bubble screen with a background image, two animated waves, an animated BubbleView of
 * circles and a three-column list of bubble types asked for from the presenter. Picking a type
 * stores its id in the presenter and requests article data. updateBottom and openAnimation are the
 * view callbacks that lay out the circles and start or stop the bubble motion. Tapping one of five
 * fixed regions pops the matching circle, and only when its stop animation ends does the page open
 * either the phrase page (type id 3) or an article dialog for the product at that index. Back
 * presses play a circular close animation before the activity finishes.
 */
package com.raldaren.module_decompress.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.BubbleView;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.DecompressDialog;
import com.raldaren.module_common.util.HomeUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;
import com.raldaren.module_decompress.bubble.adapter.BubbleBottomAdapter;

@Route(path = "/decompress/Activity/bubble")
public class BubbleActivity extends MyBaseActivity<BubbleContract.BubbleView, BubbleContract.BubblePresenter>  implements BubbleContract.BubbleView
{

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;                             //顶部标题栏
    @BindView(R2.id.current)
    CoordinatorLayout mCurrent;                     //承载整个页面

    @BindView(R2.id.image_ground)
    ImageView mGroundImage;                         //背景图
    @BindView(R2.id.constrain)
    ConstraintLayout mConstrain;
    @BindView(R2.id.wave_big)
    WaveViewByBezier mWaveBig;                      //大的波浪
    @BindView(R2.id.wave_sm)
    WaveViewByBezier mWaveSm;                       //小的波浪

    @BindView(R2.id.circle_view)
    BubbleView bezierView;                          //气泡动画视图
    @BindView(R2.id.recy_bottom)
    RecyclerView recyclerView;                      //底部类型列表
    @BindView(R2.id.img_gif)
    ImageView mImageGif;                            //长按提示 gif 图

    BubbleBottomAdapter bottomAdapter;              //底部类型适配器

    /**
     * Compared with the presenter's selected type id each time a bubble pops; a match routes to
     * the phrase page instead of an article dialog.
     */
    final int XIAOYUID = 3;                 //该类型点击气泡后跳转短语页


    @Override
    protected Boolean isDark()

    {
        return true;
    }

    @Override
    protected BubbleContract.BubblePresenter createPresenter()
    {
        return new BubblePresenterImpl();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_bubble;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    public void initView() {
        mTopBar.setTitle("");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        GlideUtil.load(mContext, HomeUtil.getHomeImage(), R.mipmap.bg, mGroundImage);

        // Types arrive later through the presenter; updateBottom then refreshes the adapter built
        // below with notifyDataSetChanged.
        mPresenter.getBubbleTypes();

        // The navigation bar height is added so each view keeps its full dp height above the bar.
        // For example, the list gets 60 dp plus the bar, and fitsystemWindow pads its bottom by
        // the bar, leaving a 60 dp visible row.
        mWaveBig.getLayoutParams().height = ScreenUtil.dip2px(this, 80) + ScreenUtil.getNavigationBarHeight(this);
        mWaveSm.getLayoutParams().height = ScreenUtil.dip2px(this, 60) + ScreenUtil.getNavigationBarHeight(this);
        recyclerView.getLayoutParams().height = ScreenUtil.dip2px(this, 60) + ScreenUtil.getNavigationBarHeight(this);

        mWaveBig.startAnimation();
        mWaveSm.startAnimation();

        // Both callbacks play the click sound, hide the long-press hint and select the tapped
        // type; itemClick then requests articles with 0 and itemChange with 1.
        bottomAdapter = new BubbleBottomAdapter(this, R.layout.item_bubble, mPresenter.getBottomList(),
                new BubbleBottomAdapter.Impl() {
                    @Override
                    public void itemClick(int position, View view) {
                        SoundPoolUtil.play(mContext, R.raw.bubble_click_res);
                        mImageGif.setVisibility(View.GONE);
                        mPresenter.setBottomTypeItemId(mPresenter.getBottomList().get(position).getId());
                        mPresenter.getArticleInfo(0);
                    }

                    @Override
                    public void itemChange(int position, View view) {
                        SoundPoolUtil.play(mContext, R.raw.bubble_click_res);
                        mImageGif.setVisibility(View.GONE);
                        mPresenter.setBottomTypeItemId(mPresenter.getBottomList().get(position).getId());
                        mPresenter.getArticleInfo(1);
                    }
                });
        GridLayoutManager manager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(bottomAdapter);

        Glide.with(mContext).asGif().load(R.mipmap.longclick).into(mImageGif);

    }

    @Override
    protected void fitsystemWindow() {
        // The top padding pushes content below the status bar, and the bottom padding keeps list
        // items above the navigation bar.
        mConstrain.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        recyclerView.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    @Override
    public void onDestroy() {
        // Stops the waves, the bubble animation and the sound pool before the base class teardown
        // runs.
        mWaveBig.stopAnimation();
        mWaveSm.stopAnimation();
        bezierView.canleAnimation();
        SoundPoolUtil.soundCancel();
        super.onDestroy();

    }

    @OnClick(R2.id.view_center)
    public void centerClick(View v) {

        SoundPoolUtil.play(mContext, R.raw.bubble_click_res);
        // Each of the five tap regions maps to one circle index from 0 to 4. The size check makes
        // sure that circle exists, and isShow skips circles that are not showing, so a tap on an
        // empty spot only plays the sound.
        if (mPresenter.getCircleLit().size() >= 1) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(0))) {
                bezierView.stopAnimation(0, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        // Navigation happens inside the stop callback, so the page changes only
                        // after the pop animation has finished.
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID)
                            goPhrase();
                        else
                            goArticle(0);

                    }
                });
            }
        }
    }

    @OnClick(R2.id.view_top_left)
    public void topLeftClick(View v) {

        SoundPoolUtil.play(mContext, R.raw.bubble_click_res);

        // Same flow for circle index 1, which needs at least two circles.
        if (mPresenter.getCircleLit().size() >= 2) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(1)))
                bezierView.stopAnimation(1, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID)
                            goPhrase();
                        else
                            goArticle(1);
                    }
                });
        }
    }

    @OnClick(R2.id.view_bottom_left)
    public void bottomLeftClick(View v) {
        SoundPoolUtil.play(mContext, R.raw.bubble_click_res);
        // Same flow for circle index 2, which needs at least three circles.
        if (mPresenter.getCircleLit().size() >= 3) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(2)))
                bezierView.stopAnimation(2, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID)
                            goPhrase();
                        else
                            goArticle(2);
                    }
                });
        }
    }

    @OnClick(R2.id.view_top_right)
    public void topRightClick(View v) {
        SoundPoolUtil.play(mContext, R.raw.bubble_click_res);
        // Same flow for circle index 3, which needs at least four circles.
        if (mPresenter.getCircleLit().size() >= 4) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(3)))
                bezierView.stopAnimation(3, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID)
                            goPhrase();
                        else
                            goArticle(3);
                    }
                });

        }
    }

    @OnClick(R2.id.view_bottom_right)
    public void bottomRightClick(View v) {
        SoundPoolUtil.play(mContext, R.raw.bubble_click_res);
        // Same flow for circle index 4, which needs all five circles.
        if (mPresenter.getCircleLit().size() >= 5) {
            if (bezierView.isShow(mPresenter.getCircleLit().get(4)))
                bezierView.stopAnimation(4, new BubbleView.stopAnimImp() {
                    @Override
                    public void animStop() {
                        if (mPresenter.getBottomTypeItemId() == XIAOYUID)
                            goPhrase();
                        else
                            goArticle(4);
                    }
                });
        }
    }


    //弹出文章详情弹窗
    private void goArticle(int position) {
        // An index past the end of the list, or a null product id, only shows the empty-bubble
        // toast. Otherwise the product is removed after its dialog opens, so later entries shift
        // down. For example, with three products, popping index 0 twice opens the first product
        // and then the second.
        if (mPresenter.getProducts().size() <= position || mPresenter.getProducts().get(position).getProductId() == null) {
            showToast("这是一个空泡泡!换一个试试吧");
        } else {

            DecompressDialog.Companion.newInstance("","","","","","",mPresenter.getProducts().get(position).getProductId()).show(getSupportFragmentManager(), TAG);

            mPresenter.getProducts().remove(position);
        }
    }

    private void goPhrase() {
        // Request code 2 is handled in onActivityResult, which reloads article data with 0 when
        // the phrase page returns RESULT_OK.
        ARouter.getInstance().build("/decompress/Activity/phrase")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this, 2);
    }

    public void animateRevealClose() {
        // The circle is centred 15 dp from the left edge at status-bar height and shrinks from a
        // radius equal to the page height down to 20 px, accelerating over 500 ms.
        Animator anim = ViewAnimationUtils.createCircularReveal(mCurrent, ScreenUtil.dip2px(this, 15), ScreenUtil.getStatusBarHeight(this), mCurrent.getHeight(), 20);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrent.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
                // Calls the superclass back behaviour directly, because this class's onBackPressed
                // would start the close animation again.
                BubbleActivity.super.onBackPressed();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        anim.start();

    }

    @Override
    public void onBackPressed() {
        // Every back press, including the top bar's back button, runs the close animation instead
        // of finishing at once.
        animateRevealClose();
    }


    @Override
    public void updateBottom() {
        bottomAdapter.notifyDataSetChanged();
        bezierView.setInitAnimationSize(3);


        // Uses mConstrain's measured size, so it needs layout to have happened; before the first
        // layout pass both values are 0.
        mPresenter.setCircleList(mConstrain.getHeight(), mConstrain.getWidth());
        bezierView.setCircleBeen(mPresenter.getCircleLit());
    }

    @Override
    public void openAnimation(int flag) {

        // A flag of 1 stops all bubbles; any other value starts them.
        if (flag == 1)
            bezierView.stopAnimationAll();
        else
            bezierView.openAnimation();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // Request codes 1 and 2 both reload article data with 0 on RESULT_OK; any other
                // code, or any other result, is ignored.
                case 1:
                    mPresenter.getArticleInfo(0);
                    break;
                case 2:
                    mPresenter.getArticleInfo(0);
                    break;
            }
        }
    }

}
