// Stand-in for QMUI 1.x QMUITopBar, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * A title bar built from plain views: a title TextView, optional center view, and buttons added
 * from the left and right edges (each new one sits next to the previous one on its side). Clicks
 * on the added buttons run the listeners the caller sets on them.
 */
public class QMUITopBar extends RelativeLayout {

    private static final int DEFAULT_TITLE_COLOR = 0xFF222222;
    private static final int DEFAULT_DIVIDER_COLOR = 0xFFDEE0E2;

    private int mLeftLastViewId = NO_ID;
    private int mRightLastViewId = NO_ID;
    private TextView mTitleView;
    private View mCenterView;
    private int mTitleGravity = Gravity.CENTER;
    private int mBackgroundAlpha = 255;
    private boolean mDividerEnabled = true;
    private final Paint mDividerPaint = new Paint();
    private final int mTopBarHeight;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar height is a fixed 56dp in this stub. QMUI reads it from the theme instead.
        mTopBarHeight = dp(56);
        mDividerPaint.setColor(DEFAULT_DIVIDER_COLOR);
        mDividerPaint.setStyle(Paint.Style.FILL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setWillNotDraw(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mTopBarHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---------------------------------------------------------------- title and center view

    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    public TextView setTitle(String title) {
        TextView titleView = ensureTitleView();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        return titleView;
    }

    /** The title as a Kotlin property (getTitle/setTitle(CharSequence)). */
    public CharSequence getTitle() {
        return mTitleView == null ? null : mTitleView.getText();
    }

    public void setTitle(CharSequence title) {
        setTitle(title == null ? null : title.toString());
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public void setTitleGravity(int gravity) {
        mTitleGravity = gravity;
        if (mTitleView != null) {
            mTitleView.setLayoutParams(titleLayoutParams());
            mTitleView.setGravity(gravity);
        }
    }

    public void setCenterView(View view) {
        if (mCenterView == view) {
            return;
        }
        if (mCenterView != null) {
            removeView(mCenterView);
        }
        mCenterView = view;
        ViewGroup.LayoutParams given = view.getLayoutParams();
        RelativeLayout.LayoutParams lp;
        if (given instanceof RelativeLayout.LayoutParams) {
            lp = (RelativeLayout.LayoutParams) given;
        } else if (given instanceof MarginLayoutParams) {
            lp = new RelativeLayout.LayoutParams((MarginLayoutParams) given);
        } else if (given != null) {
            lp = new RelativeLayout.LayoutParams(given);
        } else {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addView(view, lp);
        updateCenterRules();
    }

    private TextView ensureTitleView() {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setTextColor(DEFAULT_TITLE_COLOR);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setGravity(mTitleGravity);
            addView(mTitleView, titleLayoutParams());
        }
        return mTitleView;
    }

    private RelativeLayout.LayoutParams titleLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int horizontal = mTitleGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            if (mLeftLastViewId != NO_ID) {
                lp.addRule(RIGHT_OF, mLeftLastViewId);
            } else {
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.leftMargin = dp(16);
            }
            lp.addRule(CENTER_VERTICAL);
        } else {
            lp.addRule(CENTER_IN_PARENT);
        }
        return lp;
    }

    private void updateCenterRules() {
        if (mCenterView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCenterView.getLayoutParams();
            lp.removeRule(RIGHT_OF);
            lp.removeRule(LEFT_OF);
            lp.removeRule(ALIGN_PARENT_LEFT);
            lp.removeRule(ALIGN_PARENT_RIGHT);
            if (mLeftLastViewId != NO_ID) {
                lp.addRule(RIGHT_OF, mLeftLastViewId);
            } else {
                lp.addRule(ALIGN_PARENT_LEFT);
            }
            if (mRightLastViewId != NO_ID) {
                lp.addRule(LEFT_OF, mRightLastViewId);
            } else {
                lp.addRule(ALIGN_PARENT_RIGHT);
            }
            lp.addRule(CENTER_VERTICAL);
            mCenterView.setLayoutParams(lp);
        }
        if (mTitleView != null) {
            mTitleView.setLayoutParams(titleLayoutParams());
        }
    }

    // ---------------------------------------------------------------- left side

    public QMUIAlphaImageButton addLeftBackImageButton() {
        QMUIAlphaImageButton button = createImageButton();
        button.setImageDrawable(new BackArrowDrawable(dp(2), dp(20)));
        button.setContentDescription("back");
        // In this stub the back button shows an arrow drawn in code and gets a generated id. QMUI
        // uses the theme's back drawable and a fixed id resource for this button, so finding the
        // button by that id gives nothing here.
        addLeftView(button, View.generateViewId());
        return button;
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = createImageButton();
        button.setImageResource(drawableResId);
        addLeftView(button, viewId);
        return button;
    }

    public Button addLeftTextButton(int stringResId, int viewId) {
        return addLeftTextButton(getContext().getString(stringResId), viewId);
    }

    public Button addLeftTextButton(String text, int viewId) {
        Button button = createTextButton(text);
        addLeftView(button, viewId);
        return button;
    }

    public void addLeftView(View view, int viewId) {
        addLeftView(view, viewId, itemLayoutParams(view));
    }

    public void addLeftView(View view, int viewId, RelativeLayout.LayoutParams layoutParams) {
        // An id of 0 or NO_ID is replaced by a generated id in this stub, which keeps the chain of
        // RIGHT_OF rules intact. QMUI sets the given id unchanged.
        if (viewId == 0 || viewId == NO_ID) {
            viewId = View.generateViewId();
        }
        if (mLeftLastViewId == NO_ID) {
            layoutParams.addRule(ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RIGHT_OF, mLeftLastViewId);
        }
        layoutParams.alignWithParent = true;
        layoutParams.addRule(CENTER_VERTICAL);
        view.setId(viewId);
        mLeftLastViewId = viewId;
        addView(view, layoutParams);
        updateCenterRules();
    }

    // ---------------------------------------------------------------- right side

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = createImageButton();
        button.setImageResource(drawableResId);
        addRightView(button, viewId);
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        return addRightTextButton(getContext().getString(stringResId), viewId);
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = createTextButton(text);
        addRightView(button, viewId);
        return button;
    }

    public void addRightView(View view, int viewId) {
        addRightView(view, viewId, itemLayoutParams(view));
    }

    public void addRightView(View view, int viewId, RelativeLayout.LayoutParams layoutParams) {
        // As on the left side, an id of 0 or NO_ID is replaced by a generated id in this stub.
        // QMUI sets the given id unchanged.
        if (viewId == 0 || viewId == NO_ID) {
            viewId = View.generateViewId();
        }
        if (mRightLastViewId == NO_ID) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(LEFT_OF, mRightLastViewId);
        }
        layoutParams.alignWithParent = true;
        layoutParams.addRule(CENTER_VERTICAL);
        view.setId(viewId);
        mRightLastViewId = viewId;
        addView(view, layoutParams);
        updateCenterRules();
    }

    // ---------------------------------------------------------------- items

    private RelativeLayout.LayoutParams itemLayoutParams(View view) {
        if (view instanceof QMUIAlphaImageButton) {
            return new RelativeLayout.LayoutParams(dp(48), dp(48));
        }
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
    }

    private QMUIAlphaImageButton createImageButton() {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = dp(12);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private Button createTextButton(String text) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(DEFAULT_TITLE_COLOR);
        int padding = dp(12);
        button.setPadding(padding, 0, padding, 0);
        button.setText(text);
        return button;
    }

    // ---------------------------------------------------------------- background

    /** 0 is fully transparent, 255 fully opaque; applies to the background and the divider. */
    public void setBackgroundAlpha(int alpha) {
        mBackgroundAlpha = Math.max(0, Math.min(255, alpha));
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(mBackgroundAlpha);
        }
        invalidate();
    }

    public int getBackgroundAlpha() {
        return mBackgroundAlpha;
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        mDividerEnabled = enabled;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDividerEnabled) {
            mDividerPaint.setAlpha(mBackgroundAlpha);
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mDividerPaint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        setBackground(new ColorDrawable(color));
        if (getBackground() != null) {
            getBackground().mutate().setAlpha(mBackgroundAlpha);
        }
    }

    /** A "<" arrow drawn with lines, used for the back button (no resources needed). */
    static class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        BackArrowDrawable(int strokeWidth, int size) {
            mSize = size;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(DEFAULT_TITLE_COLOR);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float half = b.height() / 4f;
            Path path = new Path();
            path.moveTo(cx + half / 2, cy - half);
            path.lineTo(cx - half / 2, cy);
            path.lineTo(cx + half / 2, cy + half);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
