/*
 * Runs a timed focus session. A countdown shows 2, 1 and 0 a second apart, then a Timer ticks once
 * a second for `second` ticks. Each tick posts work to the UI thread that spawns flowers at
 * non-overlapping polar spots around a center view, plus leaves that fall down the screen. One
 * Handler carries every state change: message 1 re-arms flowers, 2 re-arms leaves, 3 marks time
 * over and cancels the timer, and 4 updates the countdown and starts the timer at 0. After time
 * ends, a leaf's fall ending opens the result dialog with the counts.
 */
package com.raldaren.module_focus.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Path;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_focus.R;
import com.raldaren.module_focus.R2;
import com.raldaren.module_focus.dialog.FocusResultEditDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/focus/activity/game")
public class FocusGameActivity extends MyBaseActivity<FocusGameContract.FocusGameView, FocusGameContract.FocusGamePresenter> implements FocusGameContract.FocusGameView {

    @BindView(R2.id.img_tree)
    ImageView mImgTree;
    @BindView(R2.id.con_content)
    ConstraintLayout mConstraintMain;
    @BindView(R2.id.rel_bg)
    RelativeLayout mRelBg;
    @BindView(R2.id.tv_num)
    TextView mTvNum;

    /**
     * Session length in timer ticks; with 0, the very first tick already ends the session.
     */
    @Autowired
    int second;
    /**
     * When true, onCreate starts the looping background sound.
     */
    @Autowired
    boolean isBgPlay;

    /**
     * Parallel lists where index i holds the radius and angle of the i-th placed flower, read
     * together by checkView.
     */
    List<Integer> radiusList = new ArrayList<>();
    List<Integer> angleList = new ArrayList<>();
    Random random = new Random();
    /**
     * Base length in pixels that every flower and leaf radius is a fraction of; it is refreshed on
     * every tick.
     */
    int circle = 0;
    /**
     * Failed placement attempts since the last placed flower; only addView resets it.
     */
    int randomCount = 0;
    /**
     * Spawn gates that are cleared when a flower or leaf appears and set again by handler messages
     * 1 and 2, so at most one of each appears per gap.
     */
    boolean showFlower = true;
    boolean showLeaf = true;

    /**
     * Ticks elapsed so far, incremented on the Timer thread.
     */
    int timeSecond = 0;
    Timer timer;
    boolean isTimeEnd = false;
    int flowerCount = 0;
    int leafCount = 0;
    boolean isEndShow = false;
    /**
     * Lets the on-screen back image act only once the countdown has reached 0.
     */
    boolean isCanBack = false;
    /**
     * Set to five seconds after the most recently started leaf fall; the result dialog waits until
     * this time has passed.
     */
    long endTime;

    private SoundPool soundPoolBg;
    /**
     * Stream id from play, used by onBackPressed to stop the loop.
     */
    int bgSoundId = 0;

    @Override
    protected FocusGameContract.FocusGamePresenter createPresenter() {
        return new FocusGamePresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_game;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置该标志位 始终保持亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only the countdown starts here; the Timer is created later, when message 4 carrying 0
        // arrives.
        initView();
        if (isBgPlay) {
            createSoundPoolBg();
        }
    }

    /**
     * Queues messages carrying 2, 1 and 0 to arrive at 1, 2 and 3 seconds; the one carrying 0
     * hides the overlay and starts the timer.
     */
    private void initView() {
        Message msg = new Message();
        msg.what = 4;
        msg.obj = 2;
        handler.sendMessageDelayed(msg, 1000);

        Message msg1 = new Message();
        msg1.what = 4;
        msg1.obj = 1;
        handler.sendMessageDelayed(msg1, 2000);

        Message msg2 = new Message();
        msg2.what = 4;
        msg2.obj = 0;
        handler.sendMessageDelayed(msg2, 3000);
    }

    private void createSoundPoolBg() {
        SoundPool.Builder builder = new SoundPool.Builder();
        //设置音频流的最大数量
        builder.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        //设置音频流的合适属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPoolBg = builder.build();
        // The sample loads asynchronously, so playback begins only in the load-complete callback.
        int voiceId = soundPoolBg.load(mContext, R.raw.bubble_bg, 1);
        //完成装入负载（Loading完成的回调函数）
        soundPoolBg.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                //第一个参数soundID
                //第二个参数leftVolume为左侧音量值（范围= 0.0到1.0）
                //第三个参数rightVolume为右的音量值（范围= 0.0到1.0）
                //第四个参数priority 为流的优先级，值越大优先级高，影响当前播放音频
                //第五个参数loop 为音频重复播放次数，0为值播放一次，-1为无限循环，其他值为播放loop+1次
                //第六个参数 rate为播放的速率，范围0.5-2.0(0.5为一半速率，1.0为正常速率，2.0为两倍速率)

                //status 加载状态，0表示加载成功，成功后才播放
                if (status == 0) {

                    // Loops until stopped or released, at 0.3 volume on both channels.
                    bgSoundId = soundPool.play(voiceId, 0.3f, 0.3f, 1, -1, 1);
                }
            }
        });

    }

    /**
     * Ticks begin 500 ms after the countdown ends and repeat every 1000 ms; the Timer thread only
     * counts and posts, leaving view work to the UI thread.
     */
    private void initData() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With second = 3, ticks 1 to 3 spawn and the fourth tick sends message 3, so the
                // session lasts about second + 0.5 seconds.
                if (second > timeSecond) {
                    timeSecond++;
                    if (mImgTree != null)
                        mImgTree.post(new Runnable() {
                            @Override
                            public void run() {
                                // Recomputed after layout from the tree image's current height,
                                // minus the dip2px(20) margin.
                                circle = mImgTree.getHeight() - ScreenUtil.dip2px(20);
                                if (showFlower) {
                                    showFlower = false;
                                    FocusGameActivity.this.getRadius();
                                    // The next flower comes no sooner than 2000 to 6999 ms later,
                                    // on the first tick after message 1 arrives.
                                    FocusGameActivity.this.handler.sendEmptyMessageDelayed(1, random.nextInt(5000) + 2000);
                                }
                                if (showLeaf) {
                                    showLeaf = false;
                                    addLeafView();
                                    handler.sendEmptyMessageDelayed(2, random.nextInt(3000) + 1000);
                                }
                            }
                        });
                } else {
                    //时间已到，通知结束计时
                    handler.sendEmptyMessage(3);
                }
            }
        }, 500, 1000);
    }

    /**
     * 随机出树叶
     */
    private void addLeafView() {
        leafCount++;
        //角度
        int cycleAngle = 0;
        // Leaves start either at 90 or at 270 degrees around the center view.
        if (random.nextBoolean()) {
            cycleAngle = 90;
        } else {
            cycleAngle = 270;
        }

        // nextInt(20) / 10f gives 0.0 to 1.9, so the radius is 10 % to 29 % of circle; with circle
        // = 500 that is 50 to 145 px.
        int radius = (int) (circle * ((random.nextInt(20) / 10f) + 1) / 10f);
        ImageView imageView = new ImageView(mContext);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        params.circleConstraint = R.id.view_center;
        params.circleAngle = cycleAngle;
        params.circleRadius = radius;
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.focus_leaf));
        mConstraintMain.addView(imageView);
        startTranslationAnimator(imageView);
    }

    /**
     * 树叶飘落路径
     *
     * @param view 树叶view
     */
    private void startTranslationAnimator(final View view) {
        // Posted so the animation starts after the new view has been attached and laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The fall covers 60 % of the value getDisplayHight returns, and the path keeps
                // translationX at 0.
                int maxY = (int) (0.6 * ScreenUtil.getDisplayHight(mContext));
                Path path = new Path();
                //x,y坐标轴起始点
                path.moveTo(0, 0);
                //x,y坐标轴末尾点
                path.lineTo(0, maxY);
                // One path drives translationX and translationY together; the duration is set next
                // to 8000 to 15999 ms.
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX",
                        "translationY", path);
                //随机叶子落下的时间
                anim.setDuration(random.nextInt(8000) + 8000);
                anim.setInterpolator(new LinearInterpolator());
                final AnimatorSet set = new AnimatorSet();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //动画结束时 移除树叶view
                        if (mConstraintMain != null) {
                            mConstraintMain.removeView(view);
                            // After time ends, each finished leaf checks whether five seconds have
                            // passed since the latest leaf began falling; the first one that
                            // passes opens the dialog.
                            if (isTimeEnd && !isEndShow && System.currentTimeMillis() > endTime) {
                                gameEnd();
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.play(anim);
                set.start();
                endTime = System.currentTimeMillis() + 5 * 1000;
            }
        });
    }

    /**
     * 小花显示的缩放动画
     *
     * @param view 小花view
     */
    private void showTranslationAnimator(final View view) {
        // The path from (0,0) to (1,1) grows the flower uniformly from nothing to full size over
        // 700 ms.
        Path path = new Path();
        //x,y坐标轴起始点
        path.moveTo(0, 0);
        //x,y坐标轴末尾点
        path.lineTo(1, 1);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", "scaleY",
                path);

        anim.setDuration(700);
        anim.setInterpolator(new LinearInterpolator());
        final AnimatorSet set = new AnimatorSet();
        set.play(anim);
        set.start();
    }


    /**
     * 随机出小花
     *
     * @param angle  角度
     * @param radius 极半径
     */
    private void addView(int angle, int radius) {
        flowerCount++;
        // A success ends the retry run, so the next flower gets a fresh 800 attempts.
        randomCount = 0;
        radiusList.add(radius);
        angleList.add(angle);
        ImageView imageView = new ImageView(mContext);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        params.circleConstraint = R.id.view_center;
        params.circleAngle = angle;
        params.circleRadius = radius;
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.focus_flower));
        mConstraintMain.addView(imageView);
        showTranslationAnimator(imageView);
    }

    /**
     * 游戏结束
     */
    private void gameEnd() {
        showReslut();
    }

    /**
     * Created as an activity field on the main thread, so message handling and the posted spawn
     * runnables share one thread.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    showFlower = true;
                    break;
                case 2:
                    showLeaf = true;
                    break;
                case 3:
                    isTimeEnd = true;
                    if (timer != null) {
                        timer.cancel();
                    }
                    break;
                case 4:
                    if (mTvNum != null) {
                        mTvNum.setText("" + msg.obj);
                        // obj holds the boxed Integer queued by initView, unboxed by this cast.
                        if ((int) msg.obj == 0) {
                            isCanBack = true;
                            mRelBg.setVisibility(View.GONE);
                            initData();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picks a random angle and radius, places a flower when checkView accepts them, and otherwise
     * retries recursively. After 800 failed attempts it gives up; because randomCount is then not
     * reset, later calls return at once and no further flowers are placed.
     */
    private void getRadius() {
        randomCount++;
        if (randomCount > 800) {
            return;
        }
        //角度
        int angle = getAngle();
        int radius;
        if (angle <= 330 && angle >= 10) {
            // Angles 10 to 330 give radii of 15 % to 34 % of circle and the rest give 20 % to 39
            // %; with circle = 500 these are 75 to 170 px and 100 to 195 px.
            radius = (int) (circle * ((random.nextInt(20) / 10f) + 1.5f) / 10f);
        } else {
            radius = (int) (circle * ((random.nextInt(20) / 10f) + 2f) / 10f);
        }

        if (checkView(angle, radius)) {
            addView(angle, radius);
        } else {
            getRadius();
        }
    }

    /**
     * Values 91 to 259 are redrawn, so the result is 0 to 90 or 260 to 359, each equally likely.
     */
    private int getAngle() {
        int i = random.nextInt(360);
        if (i > 90 && i < 260) {
            return getAngle();
        } else {
            return i;
        }
    }

    private boolean checkView(int angle, int radius) {
        boolean canShow = true;
        // Beyond a quarter of circle, angles 71 to 79 and 281 to 292 are refused.
        if (angle > 70 && angle < 80 && radius > (circle / 4)) {
            canShow = false;
        }
        if (angle > 280 && angle < 293 && radius > (circle / 4)) {
            canShow = false;
        }

        //角度相近的小花，半径也相近时会重叠
        for (int i = 0; i < angleList.size(); i++) {
            int existAngle = angleList.get(i);
            int angleDiff = angle - existAngle;
            // Above 330 catches pairs across the 0/360 wrap. For example, 355 and 5 differ by 350.
            if (angle == existAngle || Math.abs(angleDiff) < 30 || Math.abs(angleDiff) > 330) {
                // Takes the radius at the same index in the parallel list, for this very
                // flower.
                int radiusDiff = radius - radiusList.get(i);
                // A single nearby flower whose radius differs by less than dip2px(mContext, 30) is
                // enough to reject the spot.
                if (Math.abs(radiusDiff) < ScreenUtil.dip2px(mContext, 30)) {
                    canShow = false;
                }
            }
        }

        return canShow;

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (soundPoolBg != null) {
            soundPoolBg.release();
        }
        // Drops pending countdown and re-arm messages so none of them run after the views are
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (soundPoolBg != null) {
            // Stops the loop before leaving; onDestroy later releases the pool.
            soundPoolBg.stop(bgSoundId);
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the bottom_in and bottom_out animations replace the default
        // transition.
        overridePendingTransition(com.raldaren.module_common.R.anim.bottom_in, com.raldaren.module_common.R.anim.bottom_out);
    }

    /**
     * 显示结果
     */
    public void showReslut() {
        // Set first so that leaf endings arriving later do not open a second dialog.
        isEndShow = true;
        // Passes the flower and leaf totals and the session length to the dialog resolved by route
        // path; the cast expects that route to yield a FocusResultEditDialog.
        FocusResultEditDialog resultEditDialog = (FocusResultEditDialog) ARouter.getInstance().build("/focus/dialog/result/edit")
                .withInt("flowerCount", flowerCount)
                .withInt("leafCount", leafCount)
                .withInt("second", second)
                .navigation();
        resultEditDialog.show(getSupportFragmentManager(), TAG);

        addActivity();
    }

    @OnClick(R2.id.img_back)
    public void onImgBackClick() {
        // The back image does nothing during the countdown; afterwards it takes the same path as
        // the system back key.
        if (isCanBack) {
            onBackPressed();
        }
    }

}
