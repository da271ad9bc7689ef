/*
 * Draws groups of gradient-filled circles that fly in along a quadratic Bezier curve, drift around
 * small loops, then fly out along a second curve, while fading an optional center view in and out.
 * setCircleBeen loads the groups and builds two animations per group at the same index: an
 * AnimatorSet that runs the in curve and then an endless float loop, and a single out animator.
 * openAnimation starts the next group that is not shown. The stopAnimation variants run the out
 * animator, after which the group either replays with a new palette or ends and fires a stored
 * callback. Show and replay flags live only on the first CircleBean of each group, so every group
 * must be non-empty. onDraw paints only groups whose AnimatorSet has started, reading the
 * positions and alphas that the animators write.
 */
package com.raldaren.module_common.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.util.BezierUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends View {

    /**
     * Shared source for palette picks and for choosing which shown group to bounce when none is
     * free.
     */
    private Random random;
    /**
     * Gradient stops passed to every LinearGradient; initShader sets them to 0 and 1, so the two
     * palette colors sit at the circle's left and right edges.
     */
    private float[] positions;// 设置渐变

    /**
     * Base radius, in pixels, of each circle's float loop. init replaces the 15 with 7dp converted
     * through ScreenUtil, and floatAnimation reads it each time a group is opened.
     */
    private int amplitude = 15;//随机游走的振幅

    private static final String TAG = "allen";

    //构造方法
    public BubbleView(Context context) {
        super(context);
        init();
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Optional view whose alpha the in and out animations drive; when it is null the alpha updates
     * are skipped.
     */
    private View centerImg;//中心按钮的view

    public View getCenterImg() {
        return centerImg;
    }

    //设置中心的button
    public void setCenterImg(View centerImg) {
        this.centerImg = centerImg;
    }

    /**
     * Shared fill paint; onDraw replaces its shader and alpha for every circle, so the alpha of 60
     * set in initPaint is only a starting value.
     */
    private Paint paint;//绘制圆形的画笔

    //控制随机书的控制点
    private int position = 0;

    //存储color的值
    private List<int[]> colorStor = new ArrayList<>();

    //当前正在显示的颜色
    private List<int[]> colorShow = new ArrayList<>();

    //控制的圆的集合
    private List<List<CircleBean>> mCircleList = new ArrayList<>();

    //控制圆运动状态的animator
    private List<AnimatorSet> animatorSetList = new ArrayList<>();

    //停止时的属性动画的集合
    private List<ValueAnimator> stopAnimatorList = new ArrayList<>();

    //获取当前的展示的圆圈的内容
    public List<List<CircleBean>> getCircleBeen() {
        // Returns the live outer list, so changes the caller makes reach what onDraw paints.
        return mCircleList;
    }

    //传入圆圈的集合
    public void setCircleBeen(List<List<CircleBean>> circleBeen) {
        // Copies only the outer list; the inner groups and their CircleBeans stay shared with the
        // caller and are mutated by the animators.
        mCircleList.clear();
        mCircleList.addAll(circleBeen);
        // Emptying colorShow first lets the new groups draw from the full pool of palettes.
        colorShow.clear();
        // Animators are rebuilt, and the first groups opened, before palettes are assigned; both
        // steps happen within this one call.
        initAnimator();
        initColors();
    }

    /**
     * 为每一组圈分配一个颜色组
     */
    private void initColors() {
        // Each group gets one palette array shared by all its circles, so the palette swap in
        // outAnimation can find and replace it by identity.
        for (List<CircleBean> circleBeens : mCircleList) {
            int[] colir = getColor();
            for (CircleBean circle : circleBeens) {
                circle.setColors(colir);
            }
        }
    }

    /**
     * 得到当前颜色的随机数
     *
     * @return
     */
    private int[] getColor() {
        // Picks a random palette not already in colorShow, retrying until one is free, so groups
        // on screen never share a pair while a free one exists; otherwise any palette is shared.
        // contains compares array identity, which works because only the same array objects from
        // colorStor are ever added or removed.
        if (colorShow.size() >= colorStor.size()) {
            // Once every palette is taken, the shared pick is still added, so colorShow can then
            // hold the same array more than once.
            int[] shared = colorStor.get(random.nextInt(colorStor.size()));
            colorShow.add(shared);
            return shared;
        }
        // Example: with ten palettes and three in use, each try finds a free one with a chance of
        // 7 in 10; the guard above ensures at least one is free, so the recursion ends.
        int result = random.nextInt(colorStor.size());
        int[] color = colorStor.get(result);
        if (!colorShow.contains(color)) {
            colorShow.add(color);
            return color;
        } else {
            return getColor();
        }
    }

    /**
     * 停止动画结束时的回调
     */
    public interface stopAnimImp {
        void animStop();
    }

    public abstract static class OnBubbleAnimationListener {
        public abstract void onCompletedAnimationListener();
    }

    /**
     * Fired from the out animation's update on the frame whose value is exactly 1, for every
     * group, whether or not that group replays afterwards.
     */
    public OnBubbleAnimationListener onBubbleAnimationListener;

    /**
     * 当逆流消失的时候的监听
     */
    public void setOnBubbleAnimationListener(OnBubbleAnimationListener onBubbleAnimationListener) {
        this.onBubbleAnimationListener = onBubbleAnimationListener;
    }

    /**
     * Order matters: positions must exist before initShader writes the gradient stops into it.
     */
    private void init() {
        random = new Random();
        positions = new float[2];
        amplitude = ScreenUtil.dip2px(getContext(), 7);
        initPaint();
        initShader();
    }

    /**
     * Called only from setCircleBeen. Sets and out animators are rebuilt so that index i of both
     * lists matches group i of mCircleList.
     */
    private void initAnimator() {
        // Old sets are cancelled so no earlier float loop keeps moving circles and invalidating
        // the view.
        for (AnimatorSet animatorSet : animatorSetList) {
            animatorSet.cancel();
        }
        animatorSetList.clear();
        stopAnimatorList.clear();
        for (int i = 0; i < mCircleList.size(); i++) {
            // The set must be added before outAnimation(i), which looks it up by the same index
            // and captures it.
            animatorSetList.add(new AnimatorSet());
            stopAnimatorList.add(outAnimation(i));
        }
        // Opens the first initAnimationSize groups right away.
        initAnimatorSize(initAnimationSize);
    }

    /**
     * How many groups setCircleBeen opens at once; the default is one.
     */
    private int initAnimationSize = 1;

    //设置一次开始的时候显示气泡的数目
    public void setInitAnimationSize(int initAnimationSize) {
        // Takes effect only on the next setCircleBeen.
        this.initAnimationSize = initAnimationSize;
    }

    //初始化开始的时候有一定的展示
    private void initAnimatorSize(int initAnimationSize) {
        // Each call opens the next free group; calls beyond the number of groups fall into the
        // random-bounce case. Example: 3 groups and a size of 4 open groups 0, 1 and 2, then send
        // one of them out and back in.
        for (int i = 0; i < initAnimationSize; i++) {
            openAnimation();
        }
    }

    /**
     * 得取得数据
     *
     * @param position
     * @return
     */
    private AnimatorSet getAnimatorSet(int position) {
        // Throws if position is outside the list built by initAnimator.
        return animatorSetList.get(position);
    }

    /**
     * 初始化阴影颜色
     */
    private void initShader() {
        // Fills the pool of ten two-color palettes that getColor draws from; each entry is a
        // separate array object.
        int[] colors0 = {Color.parseColor("#B3FFAB"), Color.parseColor("#12FFF7")};
        colorStor.add(colors0);
        int[] colors1 = {Color.parseColor("#FF96F9"), Color.parseColor("#C32BAC")};
        colorStor.add(colors1);
        int[] colors2 = {Color.parseColor("#FF5A00"), Color.parseColor("#FFEF69")};
        colorStor.add(colors2);
        int[] colors3 = {Color.parseColor("#4776E6"), Color.parseColor("#8E54E9")};
        colorStor.add(colors3);
        int[] colors4 = {Color.parseColor("#52E5E7"), Color.parseColor("#130CB7")};
        colorStor.add(colors4);
        int[] colors5 = {Color.parseColor("#81FBB8"), Color.parseColor("#28C76F")};
        colorStor.add(colors5);
        int[] colors6 = {Color.parseColor("#FD6585"), Color.parseColor("#FFD3A5")};
        colorStor.add(colors6);
        int[] colors7 = {Color.parseColor("#B2FEFA"), Color.parseColor("#0ED2F7")};
        colorStor.add(colors7);
        int[] colors8 = {Color.parseColor("#70F570"), Color.parseColor("#49C628")};
        colorStor.add(colors8);
        int[] colors9 = {Color.parseColor("#90F7EC"), Color.parseColor("#32CCBC")};
        colorStor.add(colors9);

        positions[0] = 0; // 设置渐变颜色的位置（0-1）
        positions[1] = 1;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Anti-aliasing keeps the circle edges smooth.
        paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(60);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //只绘制动画已启动的圈
        for (int i = 0; i < mCircleList.size(); i++) {
            // Checking isStarted hides groups never opened, as well as groups whose set
            // outAnimation cancelled at the end of a stop without replay.
            if (animatorSetList.size() > i && animatorSetList.get(i) != null && animatorSetList.get(i).isStarted() && mCircleList.get(i) != null) {
                {
                    for (CircleBean circleBean : mCircleList.get(i)) {
                        // A new gradient is built for each circle because it depends on that
                        // circle's current position and radius; the alpha is set after the shader,
                        // from the value the animators wrote.
                        paint.setShader(getColorShader(circleBean));
                        paint.setAlpha(circleBean.getAlpha());
                        canvas.drawCircle(circleBean.getP().x, circleBean.getP().y, circleBean.getRadius(), paint);
                    }
                }
            }
        }
    }

    /**
     * 设置渐变的颜色
     *
     * @param circleBean
     * @return
     */
    private Shader getColorShader(CircleBean circleBean) {
        // Horizontal gradient across the circle's diameter: a circle at x 200 with radius 50 runs
        // from the first color at x 150 to the second at x 250, mirrored beyond those points.
        Shader mShader = new LinearGradient(
                circleBean.getP().x - circleBean.getRadius(),
                circleBean.getP().y,
                circleBean.getP().x + circleBean.getRadius(),
                circleBean.getP().y, circleBean.getColors(), positions,
                Shader.TileMode.MIRROR);
        return mShader;
    }

    /**
     * 获取显示的控制对象
     *
     * @return
     */
    private int getShowPosition() {
        // Returns the lowest index whose group is not shown, or -1 when all groups are shown or
        // the list is empty. Example: with groups 0 and 1 shown and group 2 not, the result is 2.
        for (int i = 0; i < mCircleList.size(); i++) {
            if (!mCircleList.get(i).get(0).isShow()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 判断所有的圈都没在显示
     *
     * @return
     */
    private boolean isNotShow() {
        // Also true for an empty list; only the first bean of each group is checked.
        for (int i = 0; i < mCircleList.size(); i++) {
            if (mCircleList.get(i).get(0).isShow()) {
                return false;
            }
        }
        return true;

    }

    /**
     * 开始动画
     * 调用一次则开始下一个position
     */
    public void openAnimation() {
        // A free index from 0 to 4 opens that group; any other free index matches no case, and the
        // call does nothing.
        int showPositon = getShowPosition();
        switch (showPositon) {
            case -1:
                // Any group may be picked here. The picked group is stopped with isWithin true,
                // so it flies out and back in with a new palette.
                position = random.nextInt(mCircleList.size());
                stopAnimation(position, true);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                openAnimation(showPositon);
                break;
        }
    }

    /**
     * 开始动画
     * 调用一次则开始下一个position
     *
     * @param position
     */
    private void openAnimation(int position) {
        // Each call builds fresh in and float animators from the group's current control points,
        // so changed points or amplitude take effect here.
        AnimatorSet animatorSet = getAnimatorSet(position);
        animatorSet.cancel();
        animatorSet.getChildAnimations().clear();
        // play(float).after(in) runs the in curve first and starts the float loop when it ends.
        animatorSet.play(floatAnimation(mCircleList.get(position))).after(inAnimation(mCircleList.get(position)));
        animatorSet.start();
        // Setting the flag marks the group busy, so getShowPosition skips it.
        setShow(mCircleList.get(position), true);
    }

    /**
     * 设置是否为正在展示的圈
     *
     * @param circleBeans
     * @param isShow
     */
    private void setShow(List<CircleBean> circleBeans, boolean isShow) {
        // Flags are written and read only on the first bean of the group.
        circleBeans.get(0).setShow(isShow);
    }

    /**
     * 设置停止后是否重新展示
     *
     * @param circleBeans
     * @param isWithIn
     */
    private void setWithIn(List<CircleBean> circleBeans, boolean isWithIn) {
        circleBeans.get(0).setWithIn(isWithIn);
    }

    /**
     * 判断停止后是否重新展示
     *
     * @param circleBeans
     */
    private boolean isWithIn(List<CircleBean> circleBeans) {
        return circleBeans.get(0).isWithIn();
    }

    /**
     * 判断当前的圈圈是存在
     *
     * @param circleBeans
     * @return
     */
    public boolean isShow(List<CircleBean> circleBeans) {
        // Needs a non-empty group, since it reads the first bean.
        return circleBeans.get(0).isShow();
    }

    /**
     * 停止position位置的动画
     *
     * @param position 需要停止动画的圈圈对象
     */
    public void stopAnimation(int position) {
        // Sends the group out for good: its flags are cleared, and its set is cancelled when the
        // out animation ends.
        stopAnimation(position, false);
    }

    /**
     * 没有圈在显示时开启第一个圈；
     * 否则停止所有的圈，第一个圈停止后重新展示
     */
    public void stopAnimationAll() {
        position = 1;
        // With nothing shown, only group 0 is opened, even when the list holds more groups.
        if (isNotShow()) {
            openAnimation(0);
        } else {
            // Otherwise group 0 flies out and back in with a new palette while the others leave
            // for good; groups that are not shown are left untouched.
            for (int i = 0; i < mCircleList.size(); i++) {
                if (i == 0) {
                    stopAnimation(i, true);
                } else {
                    stopAnimation(i);
                }
            }
        }
    }

    /**
     * 停止动画,是否在停止结束的时候在中间显示一个圈圈
     *
     * @param position 需要停止动画的id
     * @param isWithin 是否在最顶部展示
     */
    public void stopAnimation(int position, boolean isWithin) {
        // Does nothing for a group that is not shown. With isWithin, the show flag stays set, so
        // the group stays busy for getShowPosition while it flies out and back.
        if (isShow(mCircleList.get(position))) {
            if (isWithin) {
                setShow(mCircleList.get(position), true);
                setWithIn(mCircleList.get(position), true);
            } else {
                setShow(mCircleList.get(position), false);
                setWithIn(mCircleList.get(position), false);
            }
            // Reuses the group's out animator built in initAnimator; its end listener reads the
            // flags set just above.
            getStopAnimation(position).start();
        }
    }

    /**
     * 停止动画,是否在停止结束的时候在中间显示一个圈圈
     *
     * @param position 需要停止动画的id
     * @param animImp  动画结束以后调用的方法
     */
    public void stopAnimation(int position, stopAnimImp animImp) {
        // Stored in a field and run when this group's out animation ends without replaying; run
        // at once when the group is not shown.
        if (!isShow(mCircleList.get(position))) {
            if (animImp != null) {
                animImp.animStop();
            }
            return;
        }
        // Only one callback is held at a time; a later call replaces an earlier one that has not
        // fired yet.
        stopImpl = animImp;
        stopImplPosition = position;
        stopAnimation(position);
    }

    private stopAnimImp stopImpl;

    /**
     * Group index the stored callback belongs to; -1 until the first call.
     */
    private int stopImplPosition = -1;

    /**
     * True only while canleAnimation cancels the out animators, so their end listener skips the
     * replay.
     */
    private boolean cancelling;

    /**
     * 获取停止的动画
     *
     * @param position
     */
    private ValueAnimator getStopAnimation(int position) {
        return stopAnimatorList.get(position);
    }

    /**
     * 完全停止动画
     */
    public void canleAnimation() {
        // Sets are cancelled first, then out animators. Cancelling a running ValueAnimator runs
        // its end listener at once, so the flag must surround that loop. A cancelled group with
        // the replay flag still gets a new palette there but is not restarted.
        for (AnimatorSet animatorSet : animatorSetList) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
        cancelling = true;
        for (ValueAnimator animator : stopAnimatorList) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        cancelling = false;
    }

    /**
     * 泡泡的流出的动画效果
     * 二次贝塞尔
     *
     * @param circleList 需要进行动画的集合
     */
    public ValueAnimator inAnimation(final List<CircleBean> circleList) {

        //设置属性动画进行
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // An 800 ms curve from P0 through control point P1 to P2, where the float loop then takes
        // over.
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float process = (float) animation.getAnimatedValue();
                for (int i = 0; i < circleList.size(); i++) {
                    CircleBean circle = circleList.get(i);
                    //通过当前的执行进度计算贝塞尔曲线中对应的坐标点
                    PointF pointF = BezierUtil.CalculateBezierPointForQuadratic(
                            process,
                            circle.getP0(),
                            circle.getP1(),
                            circle.getP2());
                    circleList.get(i).setP(pointF);
                    // Alpha climbs with progress: at 0.75 the circles get an alpha of 75 out of
                    // 255.
                    circle.setAlpha((int) (100 * process));

                    // The center view stays hidden for the first half, then jumps to the progress
                    // value: at 0.6 it gets alpha 0.6, reaching 1 at the end.
                    if (process > 0.5) {
                        setCenterViewAlpha(process);
                    } else {
                        setCenterViewAlpha(0);
                    }
                }
                // One redraw per frame, after all circles of the group have moved.
                invalidate();
            }
        });
        return valueAnimator;
    }

    /**
     * 漂浮的动画效果
     * 随机游走的动画
     *
     * @param circleList 需要添加了动画的集合
     */
    private ValueAnimator floatAnimation(final List<CircleBean> circleList) {
        // pos and tan are allocated once and refilled on every frame; each circle's point is
        // copied into a new PointF before the next circle reuses them.
        final float[] pos = new float[2];
        final float[] tan = new float[2];
        final List<PathMeasure> pathMeasures = new ArrayList<>();

        for (int i = 0; i < circleList.size(); i++) {
            Path path = new Path();
            // Each circle gets its own loop of radius amplitude + 2i. For i % 4 of 0 or 1, the
            // loop's rightmost point is exactly P2: amplitude 21 and i = 1 give center P2.x - 23
            // and radius 23. For 2 or 3 the center shifts right: i = 2 gives center P2.x - 17,
            // radius 25, rightmost point P2.x + 8. Direction alternates from one index to the
            // next.
            switch (i % 4) {
                case 0:
                    path.addCircle(circleList.get(i).getP2().x - amplitude - i * 2, circleList.get(i).getP2().y, amplitude + i * 2, Path.Direction.CCW);
                    break;
                case 1:
                    path.addCircle(circleList.get(i).getP2().x - amplitude - i * 2, circleList.get(i).getP2().y, amplitude + i * 2, Path.Direction.CW);
                    break;
                case 2:
                    path.addCircle(circleList.get(i).getP2().x - amplitude + i * 2, circleList.get(i).getP2().y, amplitude + i * 2, Path.Direction.CCW);
                    break;
                case 3:
                    path.addCircle(circleList.get(i).getP2().x - amplitude + i * 2, circleList.get(i).getP2().y, amplitude + i * 2, Path.Direction.CW);
                    break;
            }
            PathMeasure pm = new PathMeasure();
            // forceClosed true measures the whole loop, so values 0 to 1 map to one full lap.
            pm.setPath(path, true);
            pathMeasures.add(pm);
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Linear and restarted endlessly, so each circle laps its loop at constant speed every 4
        // seconds until the set is cancelled.
        valueAnimator.setDuration(4000);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                for (int i = 0; i < circleList.size(); i++) {
                    // Distance along the loop is progress times length: at 0.25 each circle is a
                    // quarter of the way round.
                    pathMeasures.get(i).getPosTan(value * pathMeasures.get(i).getLength(), pos, tan);
                    circleList.get(i).setP(new PointF(pos[0], pos[1]));
                }
                invalidate();
            }
        });
        // Adds a 100 ms pause after the in curve ends, before the loop starts.
        valueAnimator.setStartDelay(100);
        return valueAnimator;
    }

    /**
     * 出去的动画
     *
     * @param position 需要移除的点的position
     */
    private ValueAnimator outAnimation(int position) {
        // Built once per group by initAnimator and reused by every stop of that group; it captures
        // this group's list and set.
        final List<CircleBean> circleList = mCircleList.get(position);
        //设置属性动画进行
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // A 600 ms curve from P2 through P3 to P4, starting where the in curve ended.
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Hides the center view on every frame of any group's exit.
                setCenterViewAlpha(0);
                float process = (float) animation.getAnimatedValue();
                for (int i = 0; i < circleList.size(); i++) {
                    CircleBean circle = circleList.get(i);
                    //通过当前的执行进度计算贝塞尔曲线中对应的坐标点
                    PointF pointF = BezierUtil.CalculateBezierPointForQuadratic(
                            process,
                            circle.getP2(),
                            circle.getP3(),
                            circle.getP4());
                    circleList.get(i).setP(pointF);
                    // Alpha falls with progress: at 0.25 it is 75.
                    circle.setAlpha((int) (100 * (1 - process)));
                }
                invalidate();
                // Exact comparison; the listener fires on the last frame of a run that reaches the
                // end value 1.
                if (1 == process) {
                    if (onBubbleAnimationListener != null) {
                        onBubbleAnimationListener.onCompletedAnimationListener();
                    }
                }
            }
        });
        final AnimatorSet animatorSet = getAnimatorSet(position);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling the set stops the float loop. For a stop without replay, it also
                // makes isStarted false, so onDraw stops painting the group.
                animatorSet.cancel();
                // The flag was set by stopAnimation. When true, the group's palette goes back into
                // the free pool before a new one is drawn, so the old pair may be picked again.
                // The group then replays from P0, unless a full stop is under way.
                if (isWithIn(mCircleList.get(position))) {
                    // The swap happens only when the group's palette is tracked in colorShow.
                    if (mCircleList.get(position).get(0).getColors() != null && colorShow.contains(mCircleList.get(position).get(0).getColors())) {
                        colorShow.remove(mCircleList.get(position).get(0).getColors());
                        int[] color = getColor();
                        for (CircleBean circle : mCircleList.get(position)) {
                            circle.setColors(color);
                        }
                    }
                    if (!cancelling) {
                        animatorSet.getChildAnimations().clear();
                        animatorSet.start();
                    }
                } else {
                    // Fires the stored callback only if it was stored for this group, then drops
                    // it.
                    if (stopImpl != null && stopImplPosition == position) {
                        stopImpl.animStop();
                        stopImpl = null;
                    }
                }
            }
        });
        return valueAnimator;
    }


    /**
     * 设置中心图片的透明度
     */
    private void setCenterViewAlpha(float alpha) {
        if (getCenterImg() != null) {
            getCenterImg().setAlpha(alpha);
        }
    }

    /**
     * 设置偏移量
     */
    private BubbleView setAmplitude(int amplitude) {
        // A new value applies to float loops built by later openAnimation calls; returns this for
        // chaining.
        this.amplitude = amplitude;
        return this;
    }

}
