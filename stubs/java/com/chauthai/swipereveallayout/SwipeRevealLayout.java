// Stand-in for SwipeRevealLayout, written from the app's calls; not the library's code.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first is the secondary (revealed) view, the second the main view on top.
 * Dragging the main view sideways (or open()/close()) reveals or hides the secondary view; the
 * SwipeListener hears onSlide, onOpened and onClosed. setLockDrag(true) blocks dragging.
 * XML attribute read (declared in stubs/res): dragEdge (left | right, default right).
 */
public class SwipeRevealLayout extends ViewGroup {

    /**
     * This stub defines only the left and right edges, so it swipes only sideways; the library
     * also has top and bottom drag edges for vertical swipes.
     */
    public static final int DRAG_EDGE_LEFT = 0x1;
    public static final int DRAG_EDGE_RIGHT = 0x1 << 1;

    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    public static class SimpleSwipeListener implements SwipeListener {
        @Override
        public void onClosed(SwipeRevealLayout view) {
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
        }

        @Override
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
        }
    }

    interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    private View mMainView;
    private View mSecondaryView;
    private final ViewDragHelper mDragHelper;
    private int mDragEdge = DRAG_EDGE_RIGHT;
    private boolean mLockDrag = false;
    private int mState = STATE_CLOSE;
    private boolean mIsOpenBeforeLayout = false;
    private SwipeListener mSwipeListener;
    private DragStateChangeListener mDragStateChangeListener;
    private int mLastReportedState = STATE_CLOSE;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only dragEdge is read here, and the constructor reads no other XML attribute. The
            // library also takes mode, flingVelocity and minDistRequestDisallowParent from XML.
            int id = context.getResources().getIdentifier("dragEdge", "attr", context.getPackageName());
            if (id != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
                mDragEdge = a.getInt(0, DRAG_EDGE_RIGHT);
                a.recycle();
            }
        }
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
    }

    // ---------------------------------------------------------------- public API

    public void open(boolean animation) {
        mIsOpenBeforeLayout = true;
        if (mMainView == null || getWidth() == 0) {
            setState(STATE_OPEN);
            return;
        }
        int left = openLeft();
        if (animation) {
            setState(STATE_OPENING);
            mDragHelper.smoothSlideViewTo(mMainView, left, mMainView.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mDragHelper.abort();
            mMainView.offsetLeftAndRight(left - mMainView.getLeft());
            setState(STATE_OPEN);
        }
    }

    public void close(boolean animation) {
        mIsOpenBeforeLayout = false;
        if (mMainView == null || getWidth() == 0) {
            setState(STATE_CLOSE);
            return;
        }
        int left = closedLeft();
        if (animation) {
            setState(STATE_CLOSING);
            mDragHelper.smoothSlideViewTo(mMainView, left, mMainView.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mDragHelper.abort();
            mMainView.offsetLeftAndRight(left - mMainView.getLeft());
            setState(STATE_CLOSE);
        }
    }

    public boolean isOpened() {
        return mState == STATE_OPEN;
    }

    public boolean isClosed() {
        return mState == STATE_CLOSE;
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isDragLocked() {
        return mLockDrag;
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public void setDragEdge(int dragEdge) {
        mDragEdge = dragEdge;
    }

    public int getDragEdge() {
        return mDragEdge;
    }

    void setDragStateChangeListener(DragStateChangeListener listener) {
        mDragStateChangeListener = listener;
    }

    int getState() {
        return mState;
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        if (getChildCount() >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mMainView = getChildAt(0);
        }
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        int reveal = mSecondaryView == null ? 0 : mSecondaryView.getWidth();
        return mDragEdge == DRAG_EDGE_LEFT ? closedLeft() + reveal : closedLeft() - reveal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The main view fills the layout; the secondary view keeps its width but takes the height.
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (mMainView != null) {
            mMainView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (mSecondaryView != null) {
            LayoutParams lp = mSecondaryView.getLayoutParams();
            int secondaryWidth = lp != null && lp.width == LayoutParams.MATCH_PARENT
                    ? innerWidth : Math.min(mSecondaryView.getMeasuredWidth(), innerWidth);
            mSecondaryView.measure(MeasureSpec.makeMeasureSpec(secondaryWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        findChildren();
        int top = getPaddingTop();
        if (mSecondaryView != null) {
            int w = mSecondaryView.getMeasuredWidth();
            int left = mDragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() : r - l - getPaddingRight() - w;
            mSecondaryView.layout(left, top, left + w, top + mSecondaryView.getMeasuredHeight());
        }
        if (mMainView != null) {
            int left = mIsOpenBeforeLayout ? openLeft() : closedLeft();
            mMainView.layout(left, top, left + mMainView.getMeasuredWidth(), top + mMainView.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag || mMainView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockDrag || mMainView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void setState(int state) {
        mState = state;
        if (mDragStateChangeListener != null) {
            mDragStateChangeListener.onDragStateChanged(state);
        }
        if (mSwipeListener != null && state != mLastReportedState) {
            if (state == STATE_OPEN) {
                mLastReportedState = state;
                mSwipeListener.onOpened(this);
            } else if (state == STATE_CLOSE) {
                mLastReportedState = state;
                mSwipeListener.onClosed(this);
            }
        } else if (state == STATE_OPEN || state == STATE_CLOSE) {
            mLastReportedState = state;
        }
    }

    private float slideOffset() {
        int reveal = mSecondaryView == null ? 0 : mSecondaryView.getWidth();
        if (reveal == 0 || mMainView == null) {
            return 0f;
        }
        return Math.abs(mMainView.getLeft() - closedLeft()) / (float) reveal;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !mLockDrag && child == mMainView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int a = closedLeft();
            int b = openLeft();
            return Math.max(Math.min(a, b), Math.min(Math.max(a, b), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return mSecondaryView == null ? 0 : mSecondaryView.getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (mSwipeListener != null) {
                mSwipeListener.onSlide(SwipeRevealLayout.this, slideOffset());
            }
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open;
            // The fling threshold is fixed at 300 here, while the library takes its minimum fling
            // velocity from the flingVelocity attribute.
            if (Math.abs(xvel) > 300) {
                open = mDragEdge == DRAG_EDGE_LEFT ? xvel > 0 : xvel < 0;
            } else {
                open = slideOffset() > 0.5f;
            }
            if (open) {
                open(true);
            } else {
                close(true);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setState(STATE_DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE && mMainView != null) {
                setState(mMainView.getLeft() == closedLeft() ? STATE_CLOSE : STATE_OPEN);
                mIsOpenBeforeLayout = mState == STATE_OPEN;
            }
        }
    }
}
