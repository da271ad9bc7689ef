/*
 * Runs the assessment home screen, which has a banner carousel, a horizontal recommended list, and
 * a tab row of test types above a vertical list. initView builds the adapters over the lists
 * returned by the presenter's getters and wires the click and refresh listeners, then initDate
 * asks the presenter for the carousel, the types and the recommendations. The presenter reports
 * back through updateImge, updateViewPage, updateRecommend, updateHot, setRefreshFinsh and
 * showError, which redraw the adapters and switch between the loading image and the content. The
 * visibility of mTvMeiRi records whether recommended or hot data has arrived, and the refresh
 * listener reads it.
 */
package com.raldaren.assessment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.main.adapter.GlideImageLoader;
import com.raldaren.assessment.main.adapter.TestDetailRecylerAdapter;
import com.raldaren.assessment.main.adapter.TestRecyclerAdapter;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 测评馆 首页
 */
@Route(path = "/assess/fragment/assessmain")
public class AssessmentMainFragment extends MyBaseFragment<AssessMainControl.AssessView, AssessMainControl.AssessPresenter>
        implements AssessMainControl.AssessView {
    @BindView(R2.id.banner) Banner mBanner;
    @BindView(R2.id.recy_test) RecyclerView mTestRecyclerView;
    /**
     * Horizontal adapter whose positions index into mPresenter.getRecommendList(), the list
     * goDetail reads for flag 0.
     */
    TestRecyclerAdapter testAdapter;
    @BindView(R2.id.tab_layout) TabLayout mTabLayout;
    @BindView(R2.id.recycle_view) RecyclerView mRecyclerView;
    /**
     * Vertical adapter whose positions index into mPresenter.getTestList(), the list goDetail
     * reads for flag 1.
     */
    TestDetailRecylerAdapter hotAdapter;
    @BindView(R2.id.scrollView) NestedScrollView mScrollView;
    @BindView(R2.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R2.id.emptyImage) ImageView emptyImage;
    @BindView(R2.id.tv_search) TextView mTvSearch;
    @BindView(R2.id.tv_meiri) TextView mTvMeiRi;
    @BindView(R2.id.card_view) CardView mCardView;

    /**
     * The cast requires the host to be MainActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    protected void onFragmentVisible() {
        ((MainActivity) getActivity()).setWhitBgGone();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The carousel is fetched again only while mTvMeiRi is GONE, that is, before any
                // recommended or hot data has been shown or after showError hid it. Otherwise the
                // current banner is kept and only the types and recommendations are reloaded.
                if (mTvMeiRi.getVisibility() == View.GONE)
                    mPresenter.getCarousel();
                mPresenter.getTypeList();
                mPresenter.getRecommend();
            }
        });
        emptyImage.setImageResource(R.mipmap.assess_loading);
        emptyImage.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) mCardView.getLayoutParams()).height = QMUIDisplayHelper.getScreenHeight(mContext) / 5;
        mTvSearch.setAlpha(0.2f);
        // The refresh spinner travels from -50 px (hidden above the top) down to 100 px.
        mSwipeRefresh.setProgressViewOffset(true, -50, 100);
        testAdapter = new TestRecyclerAdapter(mContext, R.layout.item_main_test, mPresenter.getRecommendList(), new AdapterImpl() {
            @Override
            public void ItemClick(int position, View v) {
                // Flag 0 makes goDetail read the recommended list at this position.
                goDetail(0, position, v);
            }

            @Override
            public void ItemClick(int position) {

            }

            @Override
            public void footShow() {

            }
        });
        mTestRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTestRecyclerView.setAdapter(testAdapter);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(3500);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked banner page takes its id and url from the presenter's image list at
                // the same index, and the banner itself is the transition view.
                goDetail(mPresenter.getimgList().get(position).getId(), mPresenter.getimgList().get(position).getUrl(), mBanner);
            }
        });
        hotAdapter = new TestDetailRecylerAdapter(mContext, R.layout.item_main_test_detail, mPresenter.getTestList(), new AdapterImpl() {
            @Override
            public void ItemClick(int position, View v) {
                // Flag 1 makes goDetail read the hot test list at this position.
                goDetail(1, position, v);
            }

            @Override
            public void ItemClick(int position) {

            }

            @Override
            public void footShow() {

            }
        });
        // The adapter shows this view while its list is empty; its text reads "No data for now".
        hotAdapter.setEmptyView(R.layout.recycle_empty_view);
        View empty = hotAdapter.getEmptyView();
        ImageView imageView = empty.findViewById(R.id.image_view);
        GlideUtil.load(mContext, R.mipmap.empty, imageView);
        TextView text = empty.findViewById(R.id.tv_detail);
        text.setText("暂时没有数据");
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With no types loaded, a tab selection fetches nothing. A type whose id is "-1"
                // loads the want-to-test list instead of a per-type list, and the tab position
                // must match the index in getList().
                if (mPresenter.getList().size() > 0) {
                    if (TextUtils.equals(mPresenter.getList().get(tab.getPosition()).getId(), "-1")) {
                        mPresenter.getWantTestList();
                    } else {
                        mPresenter.getTypeList(mPresenter.getList().get(tab.getPosition()).getId());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Nested scrolling is turned off so that this list scrolls with the enclosing
        // NestedScrollView instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(hotAdapter);
        // The label starts hidden, so the first pull-to-refresh also reloads the carousel until
        // updateRecommend or updateHot shows it.
        mTvMeiRi.setVisibility(View.GONE);
        initDate();
    }

    /**
     * Fires all three requests at once; each result arrives later through its own update callback.
     */
    public void initDate() {
        mPresenter.getCarousel();
        mPresenter.getTypeList();
        mPresenter.getRecommend();
    }

    @Override
    public void updateViewPage() {
        List<TypeModel> tags = mPresenter.getList();
        // Old tabs are cleared first so that a repeated callback rebuilds the row rather than
        // appending duplicates.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < tags.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabView = View.inflate(getContext(), R.layout.tab_layout, null);
            TextView textView = tabView.findViewById(R.id.tv_tab);
            textView.setText(tags.get(i).getTypeName());
            tab.setCustomView(tabView);
            // Adding with selected false keeps onTabSelected from firing, and so from fetching,
            // once per added tab.
            mTabLayout.addTab(tab, false);
        }
        // The second tab is selected by default only when at least two types exist.
        if (tags.size() > 1) {
            // select() triggers onTabSelected for index 1. With three types, the middle tab is
            // highlighted and its list is requested; with a single type, nothing is selected or
            // fetched.
            Objects.requireNonNull(mTabLayout.getTabAt(1)).select();//默认选中第二个
            mPresenter.getTypeList(mPresenter.getList().get(1).getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The carousel only cycles between onStart and onStop, so it stops while the fragment is
        // not started.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected AssessMainControl.AssessPresenter createPresenter() {
        return new AssessMainPresenterImp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assessment_main;
    }

    @Override
    public void updateImge() {
        // The banner takes the presenter's image model objects, which GlideImageLoader renders.
        // start() is needed to apply the new set.
        mBanner.setImages(mPresenter.getimgList());
        mBanner.start();
    }

    @Override
    public void updateRecommend() {
        // Ends the refresh spinner and swaps the loading image for the content, which also stops
        // later refreshes from reloading the carousel.
        testAdapter.notifyDataSetChanged();
        mSwipeRefresh.setRefreshing(false);
        emptyImage.setVisibility(View.GONE);
        mTvMeiRi.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRefreshFinsh() {
        mSwipeRefresh.setRefreshing(false);
        // If any of the four lists is still empty, the screen falls back to the loading state. For
        // example, a loaded banner with an empty recommended list still calls showError.
        if (mPresenter.getList().size() == 0 || mPresenter.getimgList().size() == 0 || mPresenter.getRecommendList().size() == 0 || mPresenter.getTestList().size() == 0) {
            showError();
        }
    }

    @Override
    public void showError() {
        // The image shown here is the loading picture set in initView, and hiding the label makes
        // the next refresh reload the carousel.
        emptyImage.setVisibility(View.VISIBLE);
        mTvMeiRi.setVisibility(View.GONE);
    }

    @Override
    public void updateHot() {
        hotAdapter.notifyDataSetChanged();
        // Shows content once the hot list changes, even if recommendations have not arrived.
        emptyImage.setVisibility(View.GONE);
        mTvMeiRi.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.img_control)
    public void goManager() {
        // Opens the manager route, with transition options built from the host activity.
        ARouter.getInstance().build("/assess/activity/manager").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    @OnClick(R2.id.tv_search)
    public void goSearch() {
        ARouter.getInstance().build("/assess/activity/search").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    /**
     * 跳转详情页
     *
     * @param typeFlag 0 每日推荐  1 最热
     * @param position 索引
     * @param v        视图
     */
    private void goDetail(int typeFlag, int position, View v) {
        // A flag other than 0 or 1 leaves the id and the url empty before navigation.
        String assmentId = "";
        String url = "";
        switch (typeFlag) {
            case 0:
                assmentId = mPresenter.getRecommendList().get(position).getId();
                url = mPresenter.getRecommendList().get(position).getImg();
                break;
            case 1:
                assmentId = mPresenter.getTestList().get(position).getId();
                url = mPresenter.getTestList().get(position).getImg();
                break;
        }
        goDetail(assmentId, url, v);
    }

    private void goDetail(String assessmentId, String img, View v) {
        // Passes the id and image url as extras. The clicked view and the name "assessDetailImage"
        // go to OptionsCompatUtil to build the transition options, and requireNonNull fails if the
        // fragment is detached.
        ARouter.getInstance().build("/assess/activity/detail")
                .withString("assessmentId", assessmentId)
                .withString("image", img)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(Objects.requireNonNull(getActivity()), v, "assessDetailImage"))
                .navigation(getActivity());
    }
}
