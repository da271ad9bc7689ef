// Stand-in for QMUI 1.x QMUICollapsingTopBarLayout, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A FrameLayout meant to sit in an AppBarLayout. A QMUITopBar child stays pinned to the top while
 * the rest scrolls away; when the visible height drops under twice the bar's height the "scrim"
 * fades in (an int animation 0 -> 255 reported to the scrim listener), and fades out again
 * (255 -> 0) when it grows back.
 */
public class QMUICollapsingTopBarLayout extends FrameLayout {

    private static final long SCRIM_DURATION = 600;

    private ValueAnimator.AnimatorUpdateListener mScrimUpdateListener;
    private ValueAnimator mScrimAnimator;
    private boolean mScrimsShown = false;
    private int mScrimAlpha = 0;
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    public QMUICollapsingTopBarLayout(Context context) {
        this(context, null);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrimUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        mScrimUpdateListener = listener;
    }

    public int getScrimAlpha() {
        return mScrimAlpha;
    }

    private QMUITopBar findTopBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof QMUITopBar) {
                return (QMUITopBar) child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (mOffsetListener == null) {
                mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        QMUITopBar topBar = findTopBar();
                        if (topBar != null) {
                            topBar.setTranslationY(-verticalOffset);
                        }
                        updateScrim(getHeight() + verticalOffset);
                    }
                };
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(mOffsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout && mOffsetListener != null) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(mOffsetListener);
        }
        if (mScrimAnimator != null) {
            mScrimAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        QMUITopBar topBar = findTopBar();
        if (topBar != null && getMinimumHeight() != topBar.getHeight()) {
            // AppBarLayout's exitUntilCollapsed stops scrolling at this height.
            setMinimumHeight(topBar.getHeight());
        }
    }

    /**
     * Only the alpha is stored and handed on to the scrim listener; this stub draws no scrim
     * itself, whereas the library's layout paints its own content scrim drawable with this alpha.
     */
    private void updateScrim(int visibleHeight) {
        QMUITopBar topBar = findTopBar();
        int barHeight = topBar != null ? topBar.getHeight() : getMinimumHeight();
        boolean shown = visibleHeight < barHeight * 2;
        if (shown == mScrimsShown) {
            return;
        }
        mScrimsShown = shown;
        if (mScrimAnimator != null) {
            mScrimAnimator.cancel();
        }
        mScrimAnimator = ValueAnimator.ofInt(mScrimAlpha, shown ? 255 : 0);
        mScrimAnimator.setDuration(SCRIM_DURATION);
        mScrimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrimAlpha = (int) animation.getAnimatedValue();
                if (mScrimUpdateListener != null) {
                    mScrimUpdateListener.onAnimationUpdate(animation);
                }
            }
        });
        mScrimAnimator.start();
    }
}
