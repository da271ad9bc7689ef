/*
 * Shows a single animated bubble whose geometry is computed from the screen size when the view is
 * initialised. initView builds one list holding one CircleBean, hands it to BubbleViewSingle and
 * starts the animation. The fragment has no presenter, and its visibility and destroy hooks add no
 * behaviour.
 */
package com.raldaren.module_order.article;

import android.graphics.PointF;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.BubbleViewSingle;
import com.raldaren.module_common.View.CircleBean;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_order.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path by which other modules open this fragment.
 */
@Route(path = "/order/fragment/article")
public class ArticleFragment extends MyBaseFragment {
    @BindView(R.id.single_bubble)
    BubbleViewSingle mSingleBubble;
    @Override
    protected void onFragmentVisible() {

    }

    /**
     * Returns null, so this screen runs without a presenter.
     */
    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Uses getView(), so initView must run after the fragment's view exists. Sizes are in
        // pixels.
        int height = ScreenUtil.getDisplayHight(getView().getContext());
        int width = ScreenUtil.getDisplayWidth(getView().getContext());

        List<List<CircleBean>> circleBeanList = new ArrayList<>();
        // The outer list holds one group containing one bubble.
        circleBeanList.add(getCircles(height, width));
        mSingleBubble.setCircleBeen(circleBeanList);
        mSingleBubble.openAnimation(0);
    }

    /**
     * 按屏幕尺寸生成气泡
     */
    private List<CircleBean> getCircles(int height, int width) {
        List<CircleBean> beanList = new ArrayList<>();
        // Every coordinate scales with the screen. For a 1080×1920 screen, the first point is
        // (-270, ≈1476.9), the fourth is (356.4, 950) and the radius is 216, with rotate fixed at
        // 60.
        beanList.add(getCircleBean(-width * 0.25, height / 1.3, width * 0.5 - 20, height * 0.6, width / 1.95, height / 2.15, width * 0.33, height * 0.5 - 10, width * 0.25, -height / 5.3, width * 0.2, 60));
        return beanList;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Narrows each double pair to a float PointF and passes the five points, radius and rotation
     * to CircleBean in the order given.
     */
    private CircleBean getCircleBean(double a_x, double a_y, double f_b_x, double f_b_y, double f_e_x, double f_e_y, double m_x, double m_y, double t_x, double t_y, double radius, int rotate) {
        return new CircleBean(new PointF((float) a_x, (float) a_y),
                new PointF((float) f_b_x, (float) f_b_y),
                new PointF((float) f_e_x, (float) f_e_y),
                new PointF((float) m_x, (float) m_y),
                new PointF((float) t_x, (float) t_y),
                (float) radius,
                rotate);
    }
}
