// Stand-in for QMUI 1.x QMUIPullRefreshLayout, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget.pullRefreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Wraps one content view. Pulling the content down while it is scrolled to its top moves it down
 * (onMoveTarget / onMoveRefreshView report the offset); releasing it past the refresh distance
 * shows a spinner and calls onRefresh(), otherwise it springs back. finishRefresh() ends a
 * refresh and moves the content back. Works for plain touch and for nested-scrolling children.
 */
public class QMUIPullRefreshLayout extends ViewGroup implements NestedScrollingParent {

    public interface OnPullListener {
        void onMoveTarget(int offset);

        void onMoveRefreshView(int offset);

        void onRefresh();
    }

    private static final float DRAG_RATE = 0.65f;

    private final ProgressBar mRefreshView;
    private final int mRefreshViewSize;
    private final int mRefreshOffset;
    private final int mTouchSlop;
    private View mTargetView;
    private OnPullListener mListener;
    private int mTargetOffset = 0;
    private boolean mIsRefreshing = false;
    private boolean mIsDragging = false;
    private float mInitialDownY;
    private float mLastY;
    private ValueAnimator mAnimator;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshViewSize = dp(36);
        mRefreshOffset = dp(72);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // In this stub the spinner is a plain ProgressBar that is only shown or hidden. The
        // library uses a refresh view whose progress follows the pull distance.
        mRefreshView = new ProgressBar(context);
        mRefreshView.setVisibility(GONE);
        addView(mRefreshView, new LayoutParams(mRefreshViewSize, mRefreshViewSize));
        setChildrenDrawingOrderEnabled(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /** Ends the current refresh and moves the content back to its rest position. */
    public void finishRefresh() {
        mIsRefreshing = false;
        mRefreshView.setVisibility(GONE);
        animateOffsetTo(0);
    }

    /** Starts a refresh as if the user had pulled far enough. */
    public void setToRefreshDirectly() {
        startRefresh();
    }

    private View getTargetView() {
        if (mTargetView == null || mTargetView.getParent() != this) {
            mTargetView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshView) {
                    mTargetView = child;
                    break;
                }
            }
        }
        return mTargetView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View target = getTargetView();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && target != null) {
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            height = target.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()),
                            MeasureSpec.EXACTLY));
        }
        mRefreshView.measure(MeasureSpec.makeMeasureSpec(mRefreshViewSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mRefreshViewSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTargetView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (target != null) {
            target.layout(left, top + mTargetOffset, left + target.getMeasuredWidth(),
                    top + mTargetOffset + target.getMeasuredHeight());
        }
        int refreshLeft = (r - l - mRefreshViewSize) / 2;
        int refreshTop = top + (mRefreshOffset - mRefreshViewSize) / 2;
        mRefreshView.layout(refreshLeft, refreshTop, refreshLeft + mRefreshViewSize, refreshTop + mRefreshViewSize);
        mRefreshView.bringToFront();
    }

    private boolean canChildScrollUp() {
        View target = getTargetView();
        return target != null && target.canScrollVertically(-1);
    }

    private void setTargetOffset(int offset) {
        offset = Math.max(0, offset);
        View target = getTargetView();
        if (target == null || offset == mTargetOffset) {
            return;
        }
        target.offsetTopAndBottom(offset - mTargetOffset);
        mTargetOffset = offset;
        if (mListener != null) {
            mListener.onMoveTarget(offset);
            // In this stub both callbacks get the same content offset. In the library the refresh
            // view moves by its own offset, which onMoveRefreshView reports instead.
            mListener.onMoveRefreshView(offset);
        }
    }

    private void animateOffsetTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (offset == mTargetOffset) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mTargetOffset, offset);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetOffset((int) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mRefreshView.setVisibility(VISIBLE);
            animateOffsetTo(mRefreshOffset);
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    private void finishPull() {
        if (mIsRefreshing) {
            animateOffsetTo(mRefreshOffset);
        } else if (mTargetOffset >= mRefreshOffset) {
            startRefresh();
        } else {
            animateOffsetTo(0);
        }
    }

    // ---------------------------------------------------------------- plain touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getTargetView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mLastY = mInitialDownY;
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialDownY;
                if (!mIsDragging && dy > mTouchSlop && !canChildScrollUp()) {
                    mIsDragging = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
            default:
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mLastY = mInitialDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!mIsDragging && y - mInitialDownY > mTouchSlop && !canChildScrollUp()) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    int delta = (int) ((y - mLastY) * DRAG_RATE);
                    setTargetOffset(mTargetOffset + delta);
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    finishPull();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A nested-scrolling child reports its moves through the NestedScrollingParent calls.
        View target = getTargetView();
        if (target != null && !ViewCompat.isNestedScrollingEnabled(target)) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    // ---------------------------------------------------------------- nested scrolling

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return isEnabled() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Pushing up while the content is pulled down first closes the gap.
        if (dy > 0 && mTargetOffset > 0) {
            int use = Math.min(dy, mTargetOffset);
            setTargetOffset(mTargetOffset - use);
            consumed[1] = use;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && !canChildScrollUp()) {
            setTargetOffset(mTargetOffset + (int) (-dyUnconsumed * DRAG_RATE));
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        if (mTargetOffset > 0 || mIsRefreshing) {
            finishPull();
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return mTargetOffset > 0;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
