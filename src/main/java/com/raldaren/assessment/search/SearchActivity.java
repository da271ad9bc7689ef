/*
 * Runs the search screen: a top bar holding a search field and a text button, above one
 * RecyclerView that switches between two adapters. SearchAdapter lists suggestion entries that the
 * presenter loads on start, and RecommendsAdapter lists the results of a keyword query. The
 * presenter owns and refills both lists, then calls updateSearch or updateRecommend, which swap
 * the adapter and toggle the tv_tuijian header. Clicking a suggestion queries its title and opens
 * the first hit, and clicking a result opens its detail page.
 */
package com.raldaren.assessment.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.search.model.SearchModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.SearchView;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;

@Route(path = "/assess/activity/search")
public class SearchActivity extends MyBaseActivity<SearchContract.SearchView, SearchContract.SearchPresenter> implements SearchContract.SearchView, SearchView.onSearchClickImpl {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_tuijian)
    TextView mTvRecommend;
    QMUIAlphaImageButton mLeftButton;
    Button mRightButton;
    /**
     * Both adapters wrap the presenter's own lists, so after the presenter refills a list,
     * notifyDataSetChanged is enough to show it.
     */
    RecommendsAdapter recomendAdapter;
    SearchAdapter searchAdapter;
    EditText mEditText;
    SearchView mSearchView;

    @Override
    protected SearchContract.SearchPresenter createPresenter() {
        return new SearchPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses mTopBar, mRecyclerView and mPresenter, so it has to run after
        // super.onCreate.
        initView();

    }

    /**
     * Pads the bottom of the content root by the navigation bar height and moves the top bar down
     * by the status bar height, so content clears both system bars.
     */
    @Override
    protected void fitsystemWindow() {
        ((ViewGroup) findViewById(android.R.id.content)).
                getChildAt(0).
                setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));

        ((LinearLayout.LayoutParams) mTopBar.getLayoutParams()).setMargins(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);


    }

    private void initView() {
        // The search view is built in code, given a 50dp margin on both sides, centred vertically
        // and set as the top bar's center view.
        mSearchView = new SearchView(mContext, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 50), 0, ScreenUtil.dip2px(mContext, 50), 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mSearchView.setGravity(Gravity.CENTER);
        mSearchView.setLayoutParams(layoutParams);
        mSearchView.setBackground(R.drawable.background_text_round_black);
        mSearchView.setAlpha(0.2f);
        mTopBar.setCenterView(mSearchView);
        mLeftButton = mTopBar.addLeftBackImageButton();
        mRightButton = mTopBar.addRightTextButton("搜索", R.id.qmui_right_img);
        mLeftButton.setOnClickListener(view -> {
            onBackPressed();
        });
        mRightButton.setOnClickListener(view -> {
            // The query is trimmed; mEditText is assigned further down in initView, before any
            // click can arrive.
            onSearch(mEditText.getText().toString().trim());

        });
        mRightButton.setTextColor(ContextCompat.getColor(mContext, R.color._282828));
        mRightButton.setTextSize(16);
        mTopBar.setBackgroundAlpha(0);
        // Passes this activity, which implements SearchView.onSearchClickImpl, and takes back the
        // EditText that the hint and colours below are applied to.
        mEditText = mSearchView.init(this);
        mEditText.setHint("输入关键字查找测评");
        mEditText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mEditText.setHintTextColor(ContextCompat.getColor(mContext, R.color._618aae));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field switches back to the suggestion list; non-empty text changes
                // nothing here, and a query runs through onSearch.
                if (TextUtils.isEmpty(editable)) {
                    updateSearch();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Clicking a suggestion sends its title to recommendSearch, which opens the first matching
        // result directly instead of listing the results.
        searchAdapter = new SearchAdapter(this, R.layout.adapter_recommend_search, mPresenter.getSearchList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                mPresenter.recommendSearch(mPresenter.getSearchList().get(position).getTitle());
            }

            @Override
            public void footShow() {

            }
        });

        recomendAdapter = new RecommendsAdapter(this, R.layout.item_search, mPresenter.getRecommendList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                goDetail(mPresenter.getRecommendList().get(position));
            }

            @Override
            public void footShow() {

            }
        });
        // Only the results adapter gets an empty layout, since a query can return no items.
        recomendAdapter.setEmptyView(R.layout.item_search_empty);
        // The suggestion adapter is attached first; getRecommend then fills its list and calls
        // updateSearch to refresh it.
        mRecyclerView.setAdapter(searchAdapter);
        mPresenter.getRecommend();
    }

    @Override
    public void onSearch(String s) {
        // Also reached from the right button; a blank query arrives here as an empty string and is
        // passed to testSearch unchanged.
        mPresenter.testSearch(s);
    }

    @Override
    public void updateRecommend() {
        // The instanceof check swaps adapters only when the suggestion list is showing, so
        // repeated queries just refresh recomendAdapter; the header is hidden while results show.
        if (mRecyclerView.getAdapter() instanceof SearchAdapter) {
            mRecyclerView.setAdapter(recomendAdapter);
            mTvRecommend.setVisibility(View.GONE);
        }
        recomendAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSearch() {
        // Mirror of updateRecommend: restores the suggestion adapter and shows the header again,
        // or only refreshes if it is already attached.
        if (mRecyclerView.getAdapter() instanceof RecommendsAdapter) {
            mRecyclerView.setAdapter(searchAdapter);
            mTvRecommend.setVisibility(View.VISIBLE);
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void goDetail(RecommendMode recommendMode) {
        // Sends the result's id and image to the detail route, with transition options from
        // OptionsCompatUtil and this activity as the navigation context.
        ARouter.getInstance().build("/assess/activity/detail")
                .withString("assessmentId", recommendMode.getId())
                .withString("image",recommendMode.getImg())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
