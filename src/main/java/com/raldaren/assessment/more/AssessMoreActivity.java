/*
 * Hosts a screen with a top bar above tabs linked to a ViewPager; the bar holds a back button, a
 * tap-only search box and a right button. On creation it wires these views, attaches a pager
 * adapter to the presenter's tab list and asks the presenter to load types. When the load
 * succeeds, the presenter calls updateViewPage, which refreshes the pages, gives each tab a custom
 * title view and selects the tab at possition. The search box and the right button only open other
 * routes.
 */
package com.raldaren.assessment.more;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.assessment.more.adapter.AssessPagerAdapter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.SearchView;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;

import java.util.List;

/**
 * 模块: 测评模块
 */
@Route(path = "/assess/activity/more")
public class AssessMoreActivity extends MyBaseActivity<AssessMoreControl.AssessMoreView, AssessMoreControl.AssessMorePresenter> implements AssessMoreControl.AssessMoreView {
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R2.id.view_pager)
    QMUIViewPager mViewPager;

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    /**
     * 搜索
     */
    SearchView mSearchView;

    /**
     * 搜索框
     */
    EditText mEditText;
    /**
     * 左边返回
     */
    QMUIAlphaImageButton mLeftButton;
    /**
     * 右边
     */
    QMUIAlphaImageButton mRightButton;


    AssessPagerAdapter pagerAdapter;


    /**
     * 默认页面
     */
    @Autowired
    int possition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assess_list;
    }

    @Override
    protected AssessMoreControl.AssessMorePresenter createPresenter() {
        return new AssessMorePresenterImp();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {

        //初始化搜索View
        mSearchView = new SearchView(mContext, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Insets the search view by 50dp on each side of the bar, converted to pixels for the
        // current screen.
        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 50), 0, ScreenUtil.dip2px(mContext, 50), 0);
        mSearchView.setGravity(Gravity.CENTER);
        mSearchView.setLayoutParams(layoutParams);
        //设置中间Title
        mTopBar.setCenterView(mSearchView);
        //设置左边返回键
        mLeftButton = mTopBar.addLeftBackImageButton();
        //设置右边按钮
        mRightButton = mTopBar.addRightImageButton(R.mipmap.control, R.id.qmui_right_img);
        /**
         * 设置点击监听
         */
        mLeftButton.setOnClickListener(v -> onBackPressed());
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goManager();
            }
        });
        // A background alpha of 0 makes the top bar's background fully transparent.
        mTopBar.setBackgroundAlpha(0);
        // The adapter is built over the presenter's live list before any data has arrived, and
        // the tabs follow the adapter.
        pagerAdapter = new AssessPagerAdapter(getSupportFragmentManager(), mPresenter.getTabList());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // This is requested only after the adapter and tab linkage exist, because the success
        // callback calls updateViewPage, which uses both pagerAdapter and the tab layout.
        mPresenter.getTypeList();

        // The callback ignores its argument s and just opens the search page.
        mEditText = mSearchView.init(s -> {
            goSearch();
        });
        mEditText.setHint("输入关键字查找测评");
        /**
         * 禁止获取焦点，点击时进入搜索页面
         */
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
        // Hiding the cursor as well keeps the field from looking editable, since it only acts as a
        // button.
        mEditText.setCursorVisible(false);
        mEditText.setOnClickListener(v -> goSearch());


    }

    private void goSearch() {

        // Opens the search route with the transition options from OptionsCompatUtil; goManager
        // below does the same for the manager route.
        ARouter.getInstance().build("/assess/activity/search")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }

    private void goManager() {
        ARouter.getInstance().build("/assess/activity/manager")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);

    }

    @Override
    public void updateViewPage() {

        // This list is indexed by tab position, so the loop relies on the tab count matching the
        // number of loaded types.
        List<TypeModel> tempList = mPresenter.getTabList();
        // The pager rebuilds one tab per type.
        pagerAdapter.notifyDataSetChanged();

        for (int x = 0; x < mTabLayout.getTabCount(); x++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(x);
            // Each tab gets a freshly inflated tab_layout view whose tv_tab text is the type name.
            @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.tab_layout, null);
            TextView textView = view.findViewById(R.id.tv_tab);
            textView.setText(tempList.get(x).getTypeName());
            tab.setCustomView(view);
        }
        // getTabAt returns null for an index outside the tabs, so possition must name an existing
        // tab; with three types, only 0 to 2 work.
        mTabLayout.getTabAt(possition).select();
    }

}
