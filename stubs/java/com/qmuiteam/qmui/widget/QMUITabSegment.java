// Stand-in for QMUI 1.x QMUITabSegment, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs (one per page of the attached ViewPager, titled by getPageTitle) with an
 * underline under the selected one. Tapping a tab moves the pager; paging selects the tab.
 */
public class QMUITabSegment extends HorizontalScrollView {

    private final LinearLayout mContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mSelectedIndex = -1;
    private int mNormalColor = 0xFF666666;
    private int mSelectedColor = 0xFF00A9FF;
    private int mIndicatorHeight;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromAdapter();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTabInternal(position);
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    /**
     * The useAdapterTitle flag is ignored in this stub, so tabs are always rebuilt from the
     * adapter's page titles. QMUI takes titles from the adapter only when the flag is true.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mViewPager = viewPager;
        mAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        populateFromAdapter();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        refreshColors();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        refreshColors();
    }

    /** Rebuilds the tabs from the adapter's current titles. */
    public void notifyDataChanged() {
        populateFromAdapter();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void selectTab(int index) {
        if (mViewPager != null && index >= 0 && index < mContainer.getChildCount()) {
            mViewPager.setCurrentItem(index);
        }
        selectTabInternal(index);
    }

    private void populateFromAdapter() {
        mContainer.removeAllViews();
        if (mAdapter == null) {
            mSelectedIndex = -1;
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mAdapter.getPageTitle(i);
            mContainer.addView(createTab(title == null ? "" : title, i),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        int current = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        mSelectedIndex = -1;
        selectTabInternal(count == 0 ? -1 : Math.min(current, count - 1));
    }

    private TextView createTab(CharSequence title, final int index) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setSingleLine(true);
        tab.setTextColor(mNormalColor);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        return tab;
    }

    private void selectTabInternal(int index) {
        mSelectedIndex = index;
        refreshColors();
        invalidate();
    }

    private void refreshColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mSelectedIndex ? mSelectedColor : mNormalColor);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedIndex >= 0 && mSelectedIndex < mContainer.getChildCount()) {
            View tab = mContainer.getChildAt(mSelectedIndex);
            mIndicatorPaint.setColor(mSelectedColor);
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }
}
