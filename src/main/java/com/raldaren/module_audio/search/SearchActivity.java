/*
 * Search screen with a top bar holding a search field and button, and one RecyclerView that shows
 * either recommendations or search results by swapping adapters. The presenter owns both lists and
 * fills them over the network. The adapters are built on those same list instances, so
 * updateRecommend and updateSearch only need to notify or swap. Row clicks send the chosen item to
 * the presenter, which can end in goPlayActivity. A payment-finished event on the EventBus reruns
 * the current search, and onCreate and onDestroy keep the screen registered on the bus for its
 * lifetime.
 */
package com.raldaren.module_audio.search;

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
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.model.SearchModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.SearchView;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.interfaces.PayCallBack;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/audio/activity/search")
public class SearchActivity extends MyBaseActivity<SearchContract.SearchView, SearchContract.SearchPresenter> implements SearchContract.SearchView, SearchView.onSearchClickImpl {
    /**
     * Created in initView by the top bar rather than bound from the layout, as are mRightButton,
     * mSearchView and mEditText.
     */
    QMUIAlphaImageButton mLeftButton;
    Button mRightButton;
    @BindView(R.id.qmui_top_bar) QMUITopBar mTopBar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * Both adapters live for the whole screen and share the RecyclerView; updateRecommend and
     * updateSearch choose which one is attached.
     */
    RecommendAdapter recommendAdapter;
    SearchAdapter searchAdapter;
    SearchView mSearchView;
    EditText mEditText;
    @BindView(R.id.tv_tuijian) TextView mTvTuijian;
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
    protected boolean fitWindow() {
        return true;
    }
    @Override
    protected void fitsystemWindow() {
        //设置底部导航条和状态条
        ViewGroup contentViewGroup = (ViewGroup) findViewById(android.R.id.content);
        // The first child of the content frame is the inflated layout root. Bottom padding equal
        // to the navigation bar height keeps the list above that bar.
        View rootView = contentViewGroup.getChildAt(0);
        rootView.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
        // The cast requires the top bar to sit directly in a LinearLayout; its top margin equals
        // the status bar height so it clears the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopBar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(mContext),0,0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initView so a PayFinshEvent can be received from the start. onDestroy
        // unregisters before super so events stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private void initView() {
        //初始化topbar
        mSearchView = new SearchView(mContext,null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtil.dip2px(mContext,50), 0, ScreenUtil.dip2px(mContext,50),0);
        mSearchView.setGravity(Gravity.CENTER);
        mSearchView.setLayoutParams(layoutParams);
        mTopBar.setCenterView(mSearchView);
        mSearchView.setBackground(R.drawable.background_text_round_black);
        mSearchView.setAlpha(0.2f);
        mLeftButton = mTopBar.addLeftBackImageButton();
        mRightButton = mTopBar.addRightTextButton("搜索",R.id.qmui_right_img);
        //返回按钮
        mLeftButton.setOnClickListener(v -> onBackPressed());
        //添加搜索
        mRightButton.setOnClickListener(view -> {
            // mEditText is only assigned further down by mSearchView.init, so this listener reads
            // it at click time. The trimmed text goes to the presenter, which restarts paging from
            // the first page.
            onSearch(mEditText.getText().toString().trim());
        });
        mRightButton.setTextColor(ContextCompat.getColor(mContext,R.color._282828));
        mRightButton.setTextSize(16);
        mTopBar.setBackgroundAlpha(0);
        // init returns the EditText used for input, and this activity is passed in as the
        // onSearchClickImpl callback.
        mEditText = mSearchView.init(this);
        mEditText.setHint("搜索音乐类型/类别");
        mEditText.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        mEditText.setHintTextColor(ContextCompat.getColor(mContext,R.color._618aae));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds the presenter's recommendation list itself, so recommendList refills
        // it in place and updateRecommend only needs a notify.
        recommendAdapter = new RecommendAdapter(this,R.layout.adapter_recommend_search,mPresenter.getRecommendList(),new BaseAdapterImpl(){

            @Override
            public void ItemClick(int item) {
                // A recommendation row only supplies a music id, so searchOne first fetches the
                // full search entry and the presenter then plays it.
                payItem = item;
                mPresenter.searchOne(mPresenter.getRecommendList().get(payItem).getMusicId());
            }
            @Override
            public void footShow() {

            }
        });
        // footShow arrives when the adapter shows its footer and asks for the next page. The
        // presenter drops the call when no page remains or one is still loading.
        searchAdapter = new SearchAdapter(this,R.layout.item_search,mPresenter.getSearchModels(),new BaseAdapterImpl(){

            @Override
            public void ItemClick(int item) {
                payItem = item;
                SearchModel model = mPresenter.getSearchModels().get(payItem);
                // The condition is sent as text, so a condition of 3 becomes "3".
                mPresenter.getPlayAudio(model.getMusicId(),""+model.getCondition());
            }

            @Override
            public void footShow() {
                mPresenter.searchMore();
            }
        });
        // The search list shows item_search_empty when it has no rows, for example after a search
        // with no matches.
        searchAdapter.setEmptyView(R.layout.item_search_empty);
        // Recommendations are shown first. The list stays empty until recommendList returns and
        // calls updateRecommend.
        mRecyclerView.setAdapter(recommendAdapter);
        mPresenter.recommendList();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field returns to recommendations. The presenter keeps the search
                // results until the next search.
                if(TextUtils.isEmpty(editable)){
                    updateRecommend();
                }
            }
        });
    }
    /**
     * Position of the last clicked row. It indexes the recommendation list or the search list,
     * depending on which click handler set it.
     */
    int payItem;
    @Override
    public void showMember(double price,String title,String imageUrl,String productId) {
        // The member dialog gets the price, title and image. productId is kept in the callback, so
        // finishing in this dialog opens the payment dialog for the same product and price.
        MemberDialog payFragment = MemberDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price",price);
        bundle.putString("title",title);
        bundle.putString("imageUrl", imageUrl);
        payFragment.setArguments(bundle);
        payFragment.setCallBack(new PayCallBack() {
            @Override
            public void payFinsh() {
                goPay(productId,price);
            }
        });
        payFragment.show(getSupportFragmentManager(), TAG);
    }
    @Override
    public void goPay(String productId,double price) {
        PayDialog payFragment = PayDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price",price);
        // productType is always "1" from this screen.
        bundle.putString("productType", "1");
        bundle.putString("productId",productId);
        payFragment.setArguments(bundle);
        payFragment.show(getSupportFragmentManager(), TAG);
    }
    @Override
    public void onSearch(String work) {
        mPresenter.searchList(work);
    }
    @Override
    public void updateRecommend() {
        mTvTuijian.setVisibility(View.VISIBLE);
        // setAdapter rebinds every row, so it is used only when the other list is attached;
        // otherwise a notify is enough. tv_tuijian is visible only while recommendations are
        // shown.
        if(mRecyclerView.getAdapter() instanceof RecommendAdapter){
            recommendAdapter.notifyDataSetChanged();
        }else{
            mRecyclerView.setAdapter(recommendAdapter);
        }
    }
    @Override
    public void updateSearch() {
        mTvTuijian.setVisibility(View.GONE);
        if(mRecyclerView.getAdapter() instanceof SearchAdapter){
            searchAdapter.notifyDataSetChanged();
        }else{
            mRecyclerView.setAdapter(searchAdapter);
        }
    }
    @Override
    public void goMember() {
        ARouter.getInstance()
                .build("/member/activity/member")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }
    @Override
    public void goPlayActivity(String musicId) {
        ARouter.getInstance()
                .build("/audio/activity/play")
                .withString("musicId",musicId)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }
    /**
     * Delivered on the main thread, so it can touch views. The current search is rerun only while
     * results are showing, so their rows reflect the payment, and the toast is shown in either
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent payFinshEvent){
        if(mRecyclerView.getAdapter() instanceof SearchAdapter){
            onSearch(mEditText.getText().toString().trim());
        }
        showToast("支付成功");
    }
}
