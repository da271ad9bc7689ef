/*
 * Draws groups of outlined white circles and animates each group with its own AnimatorSet, kept at
 * the same index in animatorSetList as the group in mCircleList. setCircleBeen supplies the
 * groups. openAnimation then plays an endless float animation that moves each circle of one group
 * around a small circle anchored on its P2 point. onDraw paints only groups whose set has started.
 * inAnimation and outAnimation move circles along quadratic Bezier curves, P0-P1-P2 in and
 * P2-P3-P4 out, while changing the optional center view's alpha; the exit animation calls the
 * listener when it ends.
 */
package com.raldaren.module_common.View;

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

public class BubbleViewSingle extends View {

    private static final String TAG = "allen";
    private Paint paint;
    /**
     * Gradient colors and their stops, filled by initShader and used by getColorShader; stop 0 is
     * the first color and stop 1 the second.
     */
    private int[] colors = new int[2];
    private float[] positions = new float[2];
    /**
     * Outer index is the group index, which also selects the animator set; the CircleBean objects
     * are shared and their positions are rewritten by the animators on every frame.
     */
    private List<List<CircleBean>> mCircleList = new ArrayList<>();
    private View centerImg;
    /**
     * Base radius in pixels of each float path; init replaces this default with 10dp converted to
     * pixels.
     */
    private int amplitude = 20;

    public BubbleViewSingle(Context context) {
        super(context);
        init();
    }

    public BubbleViewSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleViewSingle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public View getCenterImg() {
        return centerImg;
    }


    public void setCenterImg(View centerImg) {
        this.centerImg = centerImg;
    }


    public List<List<CircleBean>> getCircleBeen() {
        return mCircleList;
    }


    /**
     * Copies into the existing list rather than replacing it, so a list returned earlier by
     * getCircleBeen keeps seeing the current groups.
     */
    public void setCircleBeen(List<List<CircleBean>> mCircleBeen) {
        this.mCircleList.clear();
        this.mCircleList.addAll(mCircleBeen);
    }


    private void init() {
        amplitude = ScreenUtil.dip2px(getContext(), 10);
        initPaint();
        initShader();
    }

    /**
     * Returns the animator set for the given group, creating it on demand.
     */
    private AnimatorSet getAnimatorSet(int n) {
        // Index in range: a null slot is filled, then the set is returned. Otherwise one set is
        // appended and the call repeats until the list is long enough; for example, size 0 and n =
        // 2 appends three sets and returns the third.
        if (animatorSetList.size() > n) {
            if (animatorSetList.get(n) == null) {
                animatorSetList.set(n, new AnimatorSet());
            }
            return animatorSetList.get(n);
        }
        animatorSetList.add(new AnimatorSet());
        return getAnimatorSet(n);
    }

    private void initShader() {

        colors[0] = Color.parseColor("#FFFFFF");
        colors[1] = Color.parseColor("#FFF0F1");

        positions[0] = 0;
        positions[1] = 1.0f;
    }

    private void initPaint() {
        paint = new Paint();
        // Stroke width of 2dp, and STROKE style draws only the circle outlines.
        paint.setStrokeWidth(ScreenUtil.dip2px(getContext(), 2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(60);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < mCircleList.size(); i++) {
            // getAnimatorSet(i) creates a set for a group that has none yet; a group is drawn only
            // while its set is started, so groups never opened stay invisible.
            if(getAnimatorSet(i).isStarted()&&mCircleList.get(i)!=null) {
                for (CircleBean circlBean : mCircleList.get(i)) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(circlBean.getP().x, circlBean.getP().y, circlBean.getRadius(), paint);
                }
            }
        }
    }

    private Shader getColorShader(CircleBean circlBean) {
        // Horizontal gradient across the circle's diameter: center x 100 and radius 20 run from x
        // 80 to 120, mirrored beyond that range.
        return new LinearGradient(
                circlBean.getP().x - circlBean.getRadius(),
                circlBean.getP().y,
                circlBean.getP().x + circlBean.getRadius(),
                circlBean.getP().y,
                colors,
                positions,
                Shader.TileMode.MIRROR
        );
    }

    public void openAnimation(int groupIndex) {
        // Each group uses its own set. mCircleList must hold at least index + 1 groups.
        int index = groupIndex;
        // The running check stops a second float animator being added to a set that is already
        // playing; mCircleList.get throws if the group does not exist.
        if (!getAnimatorSet(index).isRunning()) {
            AnimatorSet animatorSet = getAnimatorSet(index);
            animatorSet.play(floatAnimation(mCircleList.get(index)));
            getAnimatorSet(index).start();
        }

    }

    /**
     * Grows on demand through getAnimatorSet, so its size can exceed the number of groups.
     */
    private List<AnimatorSet> animatorSetList = new ArrayList<>();

    public void stopAnimation(int groupIndex) {
        stopAnimation(groupIndex, false);
    }


    public void stopAnimation(int groupIndex, boolean isClear) {
    }

    /**
     * 主动停止所有执行动画
     */
    public void canleAnimation() {
        // Only running sets are cancelled, and they stay in the list.
        for (AnimatorSet animatorSet : animatorSetList) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
    }


    /**
     * 入场动画
     */
    public ValueAnimator inAnimation(final List<CircleBean> circlbeen) {
        // Drives the Bezier parameter t from 0 to 1 over 800 ms, easing in and out.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                PointF pointf;
                for (int i = 0; i < circlbeen.size(); i++) {
                    CircleBean cb = circlbeen.get(i);
                    // Each circle's position is the point at t on the curve through P0, P1 and P2.
                    // Its alpha rises from 0 to 100, so t = 0.5 gives 50.
                    pointf = BezierUtil.CalculateBezierPointForQuadratic(animatedValue, cb.getP0(), cb.getP1(), cb.getP2());
                    circlbeen.get(i).setP(pointf);
                    cb.setAlpha((int) (animatedValue * 100));
                    // The center view stays hidden for the first half, then its alpha follows t; t
                    // = 0.75 gives 0.75, and it ends at 1.
                    if (animatedValue > 0.5) {
                        setCenterViewAlpha(animatedValue);
                    } else {
                        setCenterViewAlpha(0f);
                    }
                }
                invalidate();
            }
        });
        return valueAnimator;
    }

    /**
     * 漂浮动画
     */
    private ValueAnimator floatAnimation(final List<CircleBean> circlbeen) {
        // Output buffers reused on every frame; setP receives a new PointF, so the buffers are
        // never stored in a circle.
        final float pos[] = new float[2];
        final float tan[] = new float[2];
        final List<PathMeasure> pathMeasures = new ArrayList<>();


        for (int i = 0; i < circlbeen.size(); i++) {
            Path path = new Path();
            // i % 4 picks the center offset and direction. For cases 0 and 1, center x is P2.x -
            // (amplitude + 5i) with radius amplitude + 5i, so the rightmost point is P2. Cases 2
            // and 3 shift the center right by 10i; with amplitude 30 and i = 2, the center is P2.x
            // - 20 with radius 40. Even i runs CCW and odd i runs CW.
            switch (i % 4) {
                case 0:
                    path.addCircle(circlbeen.get(i).getP2().x - amplitude - (i * 5), circlbeen.get(i).getP2().y, amplitude + (i * 5), Path.Direction.CCW);
                    break;
                case 1:
                    path.addCircle(circlbeen.get(i).getP2().x - amplitude - (i * 5), circlbeen.get(i).getP2().y, amplitude + (i * 5), Path.Direction.CW);
                    break;
                case 2:
                    path.addCircle(circlbeen.get(i).getP2().x - amplitude + (i * 5), circlbeen.get(i).getP2().y, amplitude + (i * 5), Path.Direction.CCW);
                    break;
                case 3:
                    path.addCircle(circlbeen.get(i).getP2().x - amplitude + (i * 5), circlbeen.get(i).getP2().y, amplitude + (i * 5), Path.Direction.CW);
                    break;
                default:
                    break;
            }
            PathMeasure pathMeasure = new PathMeasure();
            // The closed contour makes getLength the full circumference of the path.
            pathMeasure.setPath(path, true);
            pathMeasures.add(pathMeasure);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // One lap takes 7 seconds at constant speed because the interpolator is linear, and it
        // restarts without end.
        valueAnimator.setDuration(7000);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                for (int i = 0; i < circlbeen.size(); i++) {
                    // Distance along the path is length times t; a length of 200 at t = 0.25
                    // places the circle 50 units along it.
                    pathMeasures.get(i).getPosTan(pathMeasures.get(i).getLength() * animatedValue, pos, tan);
                    circlbeen.get(i).setP(new PointF(pos[0], pos[1]));
                }
                invalidate();
            }
        });
        // The float loop starts 100 ms after its set is started.
        valueAnimator.setStartDelay(100);
        return valueAnimator;
    }


    /**
     * 出场动画
     */
    private ValueAnimator outAnimation(final List<CircleBean> circleBeen) {
        // Runs for 600 ms with deceleration along P2-P3-P4, so the exit begins where the entrance
        // and the float anchor meet; alpha falls from 100 to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Keeps the center view hidden on every exit frame.
                setCenterViewAlpha(0f);
                float animatedValue = (float) animation.getAnimatedValue();
                PointF pointf;
                for (int i = 0; i < circleBeen.size(); i++) {
                    CircleBean cb = circleBeen.get(i);
                    pointf = BezierUtil.CalculateBezierPointForQuadratic(animatedValue, cb.getP2(), cb.getP3(), cb.getP4());
                    circleBeen.get(i).setP(pointf);
                    cb.setAlpha((int) ((1 - animatedValue) * 100));
                }
                invalidate();
                // Fires on the frame whose value is exactly 1, the last one, after positions are
                // set and a redraw is requested.
                if (1 == animatedValue) {
                    if (onBubbleAnimationListener != null) {
                        onBubbleAnimationListener.onCompletedAnimationListener();
                    }
                }
            }
        });
        return valueAnimator;
    }

    /**
     * The center view is optional, so calls are skipped while none is set.
     */
    private void setCenterViewAlpha(float alpha) {
        if (getCenterImg() != null) {
            this.getCenterImg().setAlpha(alpha);
        }
    }

    /**
     * Null until a listener is set; outAnimation checks it before calling.
     */
    public OnBubbleAnimationListener onBubbleAnimationListener;

    public void setOnBubbleAnimationListener(OnBubbleAnimationListener onBubbleAnimationListener) {
        this.onBubbleAnimationListener = onBubbleAnimationListener;
    }

    public abstract static class OnBubbleAnimationListener {

        public abstract void onCompletedAnimationListener();

    }

    /**
     * Chainable setter; it only affects float paths built after the call, since existing
     * PathMeasures keep their geometry.
     */
    private BubbleViewSingle setAmplitude(int amplitude) {
        this.amplitude = amplitude;
        return this;
    }
}
