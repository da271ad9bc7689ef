/*
 * Runs a bubble-popping grid game: a list of bubble entries is coloured, then fed one by one into
 * a RecyclerView after a launch animation of five floating images. Pressing an unpopped cell plays
 * a pinch sound and pops it after 500 ms, or on release if the finger has not moved. A pop
 * decrements the on-screen counter and drops a rotated, tinted overlay image onto the cell. When
 * the counter reaches zero a wave and a bouncing hint image appear, and tapping mImageBeizi or
 * mImageShou resets the round. One SoundPool loops background audio and a second plays the pinch
 * sound, while a shared Handler holds every delayed pop and insertion.
 */
package com.raldaren.module_decompress.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.WaveView;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

import java.util.ArrayList;
import java.util.Random;

@Route(path = "/decompress/Activity/bubble/game")
public class BubbleGameActivity extends MyBaseActivity {

    /**
     * Views are bound by ButterKnife through the annotation ids; the five mImagePaoPaoType views
     * are moved both by the endless drift and by the launch animation that precedes each fill.
     */
    @BindView(R.layout.hwpush_layout7)
    ImageView mImageBeizi;
    @BindView(com.raldaren.yhxlapp.R.layout.item_music_alarm)
    ImageView mImagePaoPaoType5;
    @BindView(com.raldaren.yhxlapp.R.layout.item_partner)
    ImageView mImageShou;
    @BindView(com.raldaren.yhxlapp.R.layout.item_member_price)
    ImageView mImagePaoPaoType1;
    @BindView(com.raldaren.yhxlapp.R.layout.item_message_center)
    ImageView mImagePaoPaoType3;
    @BindView(com.raldaren.yhxlapp.R.layout.item_member_tequan)
    ImageView mImagePaoPaoType2;
    @BindView(com.raldaren.yhxlapp.R.layout.item_message_detail)
    ImageView mImagePaoPaoType4;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.rel_paopao)
    RelativeLayout mRelPaoPao;
    @BindView(R2.id.rel_connect)
    RelativeLayout mRelConnect;
    @BindView(R2.id.tv_number)
    TextView mTvNumber;
    @BindView(R2.id.wave_view)
    WaveView mWaveView;
    @BindView(R2.id.rel_top)
    RelativeLayout mRelTop;
    @BindView(com.raldaren.yhxlapp.R.layout.item_result_detail)
    ImageView mImgSound;


    /**
     * The adapter reads adapterList, not list, so cells only appear as entries are copied over.
     */
    PaoPaoAdapter adapter;

    /**
     * list holds every bubble of the round, and adapterList is filled from it with the same
     * BubbleType objects, so setType on a list entry is what the adapter later draws.
     */
    ArrayList<BubbleType> list = new ArrayList<>();
    ArrayList<BubbleType> adapterList = new ArrayList<>();

    Random rand = new Random();
    /**
     * Carries the delayed pops and staggered insertions; clickbeizi and onDestroy drop all of them
     * at once with removeCallbacksAndMessages(null).
     */
    Handler handler = new Handler();
    /**
     * Only created once the counter reaches zero, hence the null checks before cancel.
     */
    AnimatorSet shouAnimatorSet;
    AnimatorSet beiziAnimatorSet;

    /**
     * Columns, rows and the count of unpopped bubbles still shown in mTvNumber.
     */
    int spanCount;
    int heightCount;
    int number = 0;

    /**
     * The last pressed cell image, kept so dispatchTouchEvent can clear its press animation when
     * the finger drifts.
     */
    ImageView mImgView;

    /**
     * isCancel stops a pending pop after a drag; isCanClickBeizi blocks a reset while the launch
     * animation runs; isBgPlay tracks the pause state of the background loop; downX/downY hold the
     * last position reported by Move, and 0,0 counts as nothing recorded.
     */
    boolean isCancel = false;
    boolean isCanClickBeizi = true;
    boolean isBgPlay = true;
    float downX = 0;
    float downY = 0;
    Random random = new Random();

    @Override
    protected void fitsystemWindow() {
        // Pushes mRelTop's content down by the status bar height.
        mRelTop.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Boolean isDark() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bubble_game;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Grid and animations are set up first, then the pinch pool, then the background pool,
        // whose loop starts by itself once its sample loads.
        super.onCreate(savedInstanceState);
        initView();
        createSoundPool();
        createSoundPoolBg();
    }

    private SoundPool soundPool;
    private SoundPool soundPoolBg;
    int bgSoundId = 0;

    public void createSoundPool() {
        // With a single stream, starting a new pinch sound stops one still playing in this pool.
        SoundPool.Builder builder = new SoundPool.Builder();
        //传入音频数量
        builder.setMaxStreams(1);
        //AudioAttributes是一个封装音频各种属性的方法
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        //设置音频流的合适属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();
        // voiceId stays 0 until this load call returns the sample id.
        initSoundRes();
    }

    private void createSoundPoolBg() {
        SoundPool.Builder builder = new SoundPool.Builder();
        //传入音频数量
        builder.setMaxStreams(1);
        //AudioAttributes是一个封装音频各种属性的方法
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        //设置音频流的合适属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPoolBg = builder.build();
        // Loading is asynchronous, so playback waits for the load-complete listener below.
        int voiceId = soundPoolBg.load(mContext, R.raw.bubble_bg, 1);
        soundPoolBg.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    // Status 0 means the load succeeded; loop -1 repeats endlessly at 0.3 volume
                    // per side, and the stream id is kept for pause, resume and stop.
                    bgSoundId = soundPool.play(voiceId, 0.3f, 0.3f, 1, -1, 1.0f);
                }
            }
        });


    }

    /**
     * Sample id of the pinch sound; separate from the local voiceId in createSoundPoolBg.
     */
    int voiceId = 0;

    public void initSoundRes() {
        voiceId = soundPool.load(mContext, R.raw.bubble_pinch, 1);
    }

    /**
     * Stream id of the latest pinch playback, so stopSound can cut it on a drag or a pop.
     */
    int lastSoundId = 0;

    public void playSound() {
        lastSoundId = soundPool.play(voiceId, 1, 1, 1, 0, 1);
    }

    public void stopSound() {
        soundPool.stop(lastSoundId);
    }

    public void initView() {
        // Rows are the screen height minus 350dp, divided by 70dp per row; with height 2000 px at
        // density 3, (2000 - 1050) / 210 = 4 after integer division, and the next line fixes
        // columns at 5.
        spanCount = QMUIDisplayHelper.getScreenWidth(mContext) / ScreenUtil.dip2px(mContext, 70);
        heightCount = (QMUIDisplayHelper.getScreenHeight(mContext) - ScreenUtil.dip2px(mContext, 350)) / ScreenUtil.dip2px(mContext, 70);
        spanCount = 5;
        adapter = new PaoPaoAdapter(mContext, R.layout.item_paopao, adapterList, new PaopaoImpl() {
            @Override
            public void ItemClick(int position) {

            }

            @Override
            public void ItemDown(int position, View mView, ImageView mImageView) {
                // Each new press clears the cancel flag left by an earlier drag.
                isCancel = false;
                if (list.get(position).type == 1) {
                    mImgView = mImageView;
                    playSound();
                    clickTranslationAnimator(mImageView);
                    // After 500 ms the pop happens only if the cell is still unpopped and no drag
                    // occurred; the type check stops a second pop, and a second decrement, when
                    // ItemUp already popped it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (list.get(position).type != 1) {
                                return;
                            }
                            if (isCancel) {
                                return;
                            }
                            list.get(position).setType(2);
                            addPaoPaoBg(position, mView);
                        }
                    }, 500);
                }
            }

            @Override
            public void ItemUp(int position,View mView) {
                // Releasing pops at once unless a drag cancelled the press; the type check keeps
                // this from repeating a pop already made by the delayed runnable.
                if (list.get(position).type == 1) {
                    if (isCancel) {
                        return;
                    }
                    list.get(position).setType(2);
                    addPaoPaoBg(position, mView);
                }
            }

            @Override
            public void footShow() {

            }

            @Override
            public void Move(float x, float y) {
                // Stored for dispatchTouchEvent, which compares them against each move event's raw
                // position.
                downX = x;
                downY = y;
            }
        }, spanCount);
        // The layout manager uses the same column count as the adapter and setChoseItems.
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);

        // One entry per cell, e.g. 5 × 4 = 20; the id i equals the index and later sets the
        // insertion delay.
        for (int i = 0; i < spanCount * heightCount; i++) {
            int bgId = R.mipmap.bubble_yapo_1;
            // nextInt(4) gives 0 to 3 and 0 keeps the default, so each of the four images has an
            // equal chance.
            switch (random.nextInt(4)) {
                case 1:
                    bgId = R.mipmap.bubble_yapo_2;
                    break;
                case 2:
                    bgId = R.mipmap.bubble_yapo_3;
                    break;
                case 3:
                    bgId = R.mipmap.bubble_yapo_4;
                    break;
            }

            // Rotation is a random 0 to 358 degrees, reused by the pop overlay.
            list.add(new BubbleType(1, i, bgId, random.nextInt(359)));//type 1.未捏破 2.已捏破
        }
        number = list.size();
        mTvNumber.setText(number + "");
        // Colours are assigned, the endless drift starts, then the launch animation fills the grid
        // when it ends.
        setChoseItems();
        beiziPaoPaoAnimator();
        clickBeiziPaoPaoShow();
        // The wave stays hidden until every bubble is popped.
        mWaveView.setStyle(Paint.Style.STROKE, 2);                      //设置扩散效果
        mWaveView.setInitialRadius(ScreenUtil.dip2px(this,1),mContext);
        mWaveView.setColor(Color.WHITE);                                //扩散颜色
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.setVisibility(View.GONE);
    }

    public void setChoseItems() {
        // big is the main colour and start a stripe colour unlike it; columns random and random +
        // 1 get start, e.g. big 2, start 4, random 1 colours columns 1 and 2 with 4 and the rest
        // with 2. If random is 4, column 5 never exists, so only one stripe column shows.
        int big = random.nextInt(5);
        int start = getNoRandom(big);
        int random = getNoRandom(big);
        if (list.size() != 0) {
            for (int j = 0; j < list.size(); j++) {
                int hang = j % spanCount;
                if (hang == random || hang == random + 1) {
                    list.get(j).setColorType(start);
                } else {
                    list.get(j).setColorType(big);
                }
            }
        }
        // Three random cells get a third colour unlike both, and a fourth gets any of the five; a
        // cell picked twice keeps the later colour.
        list.get(this.random.nextInt(list.size())).setColorType(getNoRandom(big, start));
        list.get(this.random.nextInt(list.size())).setColorType(getNoRandom(big, start));
        list.get(this.random.nextInt(list.size())).setColorType(getNoRandom(big, start));
        list.get(this.random.nextInt(list.size())).setColorType(this.random.nextInt(5));
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws 0 to 4 recursively until the value differs from number; for a number outside that
     * range the first draw is returned.
     */
    public int getNoRandom(int number) {
        int random = this.random.nextInt(5);
        if (number == random) {
            return getNoRandom(number);
        }
        return random;
    }

    //两种颜色不一样
    public int getNoRandom(int number, int number2) {
        // Same redraw with two excluded values, leaving three choices, or four when both are
        // equal.
        int random = this.random.nextInt(5);
        if (number == random || number2 == random) {
            return getNoRandom(number, number2);
        }
        return random;
    }

    //粘贴
    private void addPaoPaoBg(int position, View view) {
        // Redraws this cell so the adapter shows its popped state.
        adapter.notifyItemChanged(position);
        number--;
        mTvNumber.setText(number + "");
        // Checked after the decrement, so the final pop triggers the finish display.
        checkNumber();

        int paoId = R.mipmap.bubble_feijian_1;
        // nextInt(5) gives 0 to 4, with 0 keeping the default, so the five overlay images are
        // equally likely.
        switch (random.nextInt(5)) {
            case 1:
                paoId = R.mipmap.bubble_feijian_2;
                break;
            case 2:
                paoId = R.mipmap.bubble_feijian_3;
                break;
            case 3:
                paoId = R.mipmap.bubble_feijian_4;
                break;
            case 4:
                paoId = R.mipmap.bubble_feijian_5;
                break;
        }

        ImageView mImgView = new ImageView(mContext);
        GlideUtil.load(mContext, paoId, mImgView);
        // The overlay takes the cell's rotation and colour; Color.parseColor throws
        // IllegalArgumentException on a colour string it cannot parse.
        mImgView.setRotation(list.get(position).getRotation());
        mImgView.setColorFilter(Color.parseColor(list.get(position).getColor()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(mContext, 90), ScreenUtil.dip2px(mContext, 90));
        // Adding the RecyclerView's own left and top converts the cell position into its parent's
        // coordinates, and the 15dp shift places the 90dp image up and left of the cell corner.
        layoutParams.setMargins(view.getLeft() - ScreenUtil.dip2px(mContext, 15) + mRecycleView.getLeft(), view.getTop() - ScreenUtil.dip2px(mContext, 15) + mRecycleView.getTop(), 0, 0);
        mImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImgView.setLayoutParams(layoutParams);
        mRelConnect.addView(mImgView);

        // Overlays stay in mRelConnect until a reset removes all its views.
        exitTranslationAnimator(mImgView);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // With no position recorded by Move, any move counts as a drag and cancels the press.
            if (downX == 0 && downY == 0) {
                isCancel = true;
            } else {
                isCancel = false;
                // Movement above 5 px on either axis cancels: recorded at 100,200, a move to
                // 103,206 gives dy 6 and stops the animation, the sound and the pending pop.
                if (Math.abs(ev.getRawX() - downX) > 5 ||
                        Math.abs(ev.getRawY() - downY) > 5) {
                    mImgView.clearAnimation();
                    stopSound();
                    isCancel = true;
                }
            }
        }
        // The event is still dispatched normally in every case.
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R2.id.rel_back)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The background loop is stopped before leaving.
        soundPoolBg.stop(bgSoundId);
        super.onBackPressed();
    }

    @OnClick(R2.id.rel_sound)
    public void clickSound() {
        // Toggles between pausing and resuming the same looping stream and swaps the icon to
        // match.
        if (isBgPlay) {
            isBgPlay = false;
            mImgSound.setImageResource(R.mipmap.bubble_sound_false);
            soundPoolBg.pause(bgSoundId);
        } else {
            isBgPlay = true;
            mImgSound.setImageResource(R.mipmap.bubble_sound);
            soundPoolBg.resume(bgSoundId);
        }
    }

    @OnClick(R2.id.img_beizi)
    public void clickbeizi() {
        // A reset needs at least one popped bubble and no launch animation from a previous reset
        // still running.
        if (!canResetClick()) {
            return;
        }
        // Hides the wave and hint, removes overlays, drops pending pops and insertions, and
        // empties the shown list before recolouring and relaunching.
        mWaveView.setVisibility(View.GONE);
        mWaveView.stop();
        isCanClickBeizi = false;
        clickBeiziAnimator(mImageBeizi);
        mImageShou.setVisibility(View.GONE);
        if (shouAnimatorSet != null) {
            shouAnimatorSet.cancel();
        }
        mRelConnect.removeAllViews();
        handler.removeCallbacksAndMessages(null);
        adapterList.clear();
        adapter.notifyDataSetChanged();

        // The counter is restored to the full count before the refill starts.
        number = list.size();
        mTvNumber.setText(number + "");
        setChoseItems();
        clickBeiziPaoPaoShow();
    }

    private void resShowAdapterDate() {
        // Each bubble is marked unpopped and inserted after id × 100 ms, so id 7 appears at 700
        // ms; notifying at adapterList.size() before the add gives the index the new entry will
        // take.
        for (BubbleType type : list) {
            type.type = 1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemInserted(adapterList.size());
                    adapterList.add(type);
                }
            }, type.getId() * 100);
        }
        // Resets are allowed again once insertions are scheduled, not after they run; a reset
        // mid-fill drops the remaining ones through removeCallbacksAndMessages.
        isCanClickBeizi = true;
    }

    @OnClick(R2.id.img_shou)
    public void clickImgShou() {
        // The hint image triggers the same reset as mImageBeizi.
        clickbeizi();
    }

    private void clickBeiziPaoPaoShow() {
        // Each path runs straight up from the view's place by 60% of the display height (half for
        // path4) and sideways by a fraction of the width; at 1080 × 2000 px, path ends at (360,
        // -1200).
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(ScreenUtil.getDisplayWidth(mContext) / 3, -ScreenUtil.getDisplayHight(mContext) * 0.6f);

        Path path1 = new Path();
        path1.moveTo(0, 0);
        path1.lineTo(-ScreenUtil.getDisplayWidth(mContext) / 3, -ScreenUtil.getDisplayHight(mContext) * 0.6f);

        Path path2 = new Path();
        path2.moveTo(0, 0);
        path2.lineTo(-ScreenUtil.getDisplayWidth(mContext) / 4, -ScreenUtil.getDisplayHight(mContext) * 0.6f);

        Path path3 = new Path();
        path3.moveTo(0, 0);
        path3.lineTo(ScreenUtil.getDisplayWidth(mContext) / 4, -ScreenUtil.getDisplayHight(mContext) * 0.6f);

        Path path4 = new Path();
        path4.moveTo(0, 0);
        path4.lineTo(ScreenUtil.getDisplayWidth(mContext) / 5, -ScreenUtil.getDisplayHight(mContext) / 2);

        // The five images also fade from full to 0.8 alpha while they fly.
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mImagePaoPaoType1, "alpha", 1f, 0.8f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(mImagePaoPaoType2, "alpha", 1f, 0.8f);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(mImagePaoPaoType3, "alpha", 1f, 0.8f);
        ObjectAnimator animator7 = ObjectAnimator.ofFloat(mImagePaoPaoType4, "alpha", 1f, 0.8f);
        ObjectAnimator animator8 = ObjectAnimator.ofFloat(mImagePaoPaoType5, "alpha", 1f, 0.8f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mImagePaoPaoType1,
                "translationX",
                "translationY",
                path);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mImagePaoPaoType2,
                "translationX",
                "translationY",
                path1);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mImagePaoPaoType3,
                "translationX",
                "translationY",
                path2);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(mImagePaoPaoType4,
                "translationX",
                "translationY",
                path3);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(mImagePaoPaoType5,
                "translationX",
                "translationY",
                path4);
        objectAnimator.setDuration(1000);
        objectAnimator1.setDuration(900);
        objectAnimator2.setDuration(1000);
        objectAnimator3.setDuration(1100);
        objectAnimator4.setDuration(900);

        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator2.setInterpolator(new LinearInterpolator());
        objectAnimator3.setInterpolator(new LinearInterpolator());
        objectAnimator4.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // All ten animators run together; the set ends with the longest, 1100 ms, and only then
        // does the refill begin.
        animatorSet.play(objectAnimator).with(objectAnimator1).with(objectAnimator2).with(objectAnimator3).with(objectAnimator4)
                .with(animator4).with(animator5).with(animator6).with(animator7).with(animator8);//所有动画同时开始
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resShowAdapterDate();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    private void beiziPaoPaoAnimator() {
        // A small closed loop back to the origin, so each repeat starts where the last ended; the
        // differing durations keep the five images out of step.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(3, 55);
        path.lineTo(-2, -25);
        path.lineTo(0, 0);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mImagePaoPaoType1,
                "translationX",
                "translationY",
                path);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mImagePaoPaoType2,
                "translationX",
                "translationY",
                path);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mImagePaoPaoType3,
                "translationX",
                "translationY",
                path);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(mImagePaoPaoType4,
                "translationX",
                "translationY",
                path);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(mImagePaoPaoType5,
                "translationX",
                "translationY",
                path);
        objectAnimator.setDuration(9500);
        objectAnimator1.setDuration(10700);
        objectAnimator2.setDuration(12300);
        objectAnimator3.setDuration(13100);
        objectAnimator4.setDuration(12900);

        // Runs until onDestroy cancels beiziAnimatorSet.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator4.setRepeatCount(ValueAnimator.INFINITE);

        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator2.setInterpolator(new LinearInterpolator());
        objectAnimator3.setInterpolator(new LinearInterpolator());
        objectAnimator4.setInterpolator(new LinearInterpolator());
        beiziAnimatorSet = new AnimatorSet();
        beiziAnimatorSet.play(objectAnimator).with(objectAnimator1).with(objectAnimator2).with(objectAnimator3).with(objectAnimator4);//所有动画同时开始
        beiziAnimatorSet.start();
    }

    private void exitTranslationAnimator(View mView) {
        // The pinch sound is cut and the crush sound plays through SoundPoolUtil.
        stopSound();
        SoundPoolUtil.play(mContext, R.raw.bubble_crush);
        Path path = new Path();
        // nextInt(2) is 0 or 1, so con is 0.95 or 1.05, and the overlay grows from scale 0 to con
        // in 100 ms.
        float con = rand.nextInt(2) / 10.0f + 0.95f;
        path.moveTo(0, 0);
        path.lineTo(con, con);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mView,
                "scaleX",
                "scaleY",
                path);
        // The overlay fades in from 0.7 alpha over the same 100 ms.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mView, "alpha", 0.7f, 1);
        animator2.setDuration(100);
        animator3.setDuration(100);

        animator3.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator3).with(animator2);//两个动画同时开始
        animatorSet.start();
    }

    private void clickTranslationAnimator(View mView) {
        // A view animation from XML, cleared by dispatchTouchEvent when the press turns into a
        // drag.
        mView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_paopao));
    }

    private void clickBeiziAnimator(View mView) {
        // With no moveTo the path starts at 0,0, so the scale grows from 0 to 1, overshoots to
        // 1.2, dips to 0.7, then 1.1, settling at 1 over 700 ms.
        Path path = new Path();
        path.lineTo(1, 1);
        path.lineTo(1.2f, 1.2f);
        path.lineTo(0.7f, 0.7f);
        path.lineTo(1.1f, 1.1f);
        path.lineTo(1, 1);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mView,
                "scaleX",
                "scaleY",
                path);
        objectAnimator.setDuration(700);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }

    private boolean canResetClick() {
        // True only if some bubble is popped and resets are allowed; an empty list gives false.
        for (BubbleType type : list) {
            if (type.type == 2) {
                if (isCanClickBeizi) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // Both pools are released, with the load listener removed from the background pool first.
        if (soundPool != null) {
            soundPool.release();
        }
        if (soundPoolBg != null) {
            soundPoolBg.setOnLoadCompleteListener(null);
            soundPoolBg.release();
        }
        // Pending runnables are removed so none touch the adapter or pools after destruction.
        handler.removeCallbacksAndMessages(null);
        SoundPoolUtil.soundCancel();
        mWaveView.stopImmediately();
        if (shouAnimatorSet != null) {
            shouAnimatorSet.cancel();
        }
        if (beiziAnimatorSet != null) {
            beiziAnimatorSet.cancel();
        }
        super.onDestroy();
    }

    private void checkNumber() {
        // On the last pop the wave starts and the hint image bounces 30dp down and back every 1500
        // ms until a reset cancels it.
        if (number == 0) {
            mWaveView.setVisibility(View.VISIBLE);
            mWaveView.start();
            mImageShou.setVisibility(View.VISIBLE);
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0, ScreenUtil.dip2px(mContext, 30));
            path.lineTo(0, 0);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mImageShou,
                    "translationX",
                    "translationY",
                    path);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            shouAnimatorSet = new AnimatorSet();
            shouAnimatorSet.play(animator);
            shouAnimatorSet.start();
        }
    }
}
