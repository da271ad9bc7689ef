/*
 * First-run intro screen: a pager of four full-screen images with a row of dots and a sliding
 * indicator. onCreate fills the image ids, builds the adapter and calls initViews, which draws one
 * dot per image and measures the dot spacing once after layout. The page-scroll listener then
 * moves mPointView by that spacing, scaled by the page position and swipe offset. The dot count
 * and page count both come from list, so they stay equal.
 */
package com.raldaren.module_login.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.transition.Fade;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_login.R;
import com.raldaren.module_login.R2;
import com.raldaren.module_login.splash.adapter.FirstSplashAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * SplashActivity.goFirst navigates to this path.
 */
@Route(path = "/login/activity/first_splash")
public class FirstSplashActivity extends MyBaseActivity {

    @BindView(R2.id.viewpager)
    QMUIViewPager mViewPager;

    @BindView(R2.id.lin_point_group)
    LinearLayout mLinPointGroup;

    @BindView(R2.id.view_point)
    View mPointView;

    @BindView(R2.id.rel_bottom)
    RelativeLayout mRelBottom;

    private ArrayList<ImageView> mImageViewList;

    FirstSplashAdapter splashAdapter;
    /**
     * The distance in pixels between the left edges of adjacent dots. It stays 0 until the first
     * layout pass, so the indicator does not move before then.
     */
    private int mPointWidth;


    @Override
    protected void setTransition() {
        // Fades in over 500 ms and fades out over 1500 ms.
        getWindow().setEnterTransition(new Fade().setDuration(500));
        getWindow().setExitTransition(new Fade().setDuration(1500));//离开
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the bottom bar by the navigation bar height so the dots stay above it.
        mRelBottom.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_splash;
    }

    /**
     * Image resource ids, each giving one page and one dot.
     */
    List<Integer> list = new ArrayList<>();

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add order is the page order. The last id, first_splash4, is the one
        // SplashImageFragment treats as the final page.
        list.add(R.mipmap.first_splash1);
        list.add(R.mipmap.first_splash2);
        list.add(R.mipmap.first_splash3);
        list.add(R.mipmap.first_splash4);
        splashAdapter = new FirstSplashAdapter(getSupportFragmentManager(), list);
        // Must run after list is filled, because it creates one dot per entry.
        initViews();
        mViewPager.setAdapter(splashAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: at a density of 3, a 10dp dot plus a 10dp margin gives a spacing of 60
                // px. At position 1 with offset 0.5, this is 30 + 60 = 90 px.
                int leftMargin = (int) (mPointWidth * positionOffset) + position * mPointWidth;
                // The cast requires mPointView's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPointView.getLayoutParams();
                params.leftMargin = leftMargin;
                mPointView.setLayoutParams(params);

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    /**
     * Adds the dots to mLinPointGroup and schedules the spacing measurement.
     */
    public void initViews() {
        mImageViewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //加载轮询圆点
            View point = new View(this);
            point.setBackgroundResource(R.drawable.round_green);
            // Each dot is 10dp square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10));
            // Only dots after the first get a left margin, so the spacing is one dot width plus
            // one margin.
            if (i > 0) {
                params.leftMargin = ScreenUtil.dip2px(mContext, 10);
            }
            point.setLayoutParams(params);//设置圆点的大小
            mLinPointGroup.addView(point);//添加到线性布局中

        }

        //获取视图树,对层次结构观察者的监听
        mLinPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听事件
                mLinPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //获取相邻圆点之间的距离
                mPointWidth = mLinPointGroup.getChildAt(1).getLeft() - mLinPointGroup.getChildAt(0).getLeft();

            }
        });


    }


}
