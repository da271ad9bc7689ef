/*
 * Shows the membership page: the user's avatar and name, a two-column grid of purchasable plans, a
 * four-column grid of privileges, a horizontal row of areas, and intro text whose agreement titles
 * are tappable. onCreate registers with EventBus, builds views and adapters in initView, then
 * initData asks the presenter to load plans; the presenter refills its own list in place and calls
 * updateVipTypeAdapter back. The adapters hold the presenter's list instances, so they must exist
 * before data arrives. Tapping pay opens a PayDialog for the checked plan, and receiving a
 * PayFinshEvent sets RESULT_OK and closes the page.
 */
package com.raldaren.module_member;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_member.adapter.PrefectureAdapter;
import com.raldaren.module_member.adapter.PriceAdapter;
import com.raldaren.module_member.adapter.PrivilegeAdapter;
import com.raldaren.module_member.model.PriceModel;
import com.raldaren.yhxlapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberActivity extends MyBaseActivity<MemberContract.MemberView, MemberContract.MemberPresenter> implements MemberContract.MemberView {
    @BindView(R.id.tv_quanyi)
    TextView mTvQuanyi;
    @BindView(R.id.recy_Privilege)
    RecyclerView mRecyclePrivilege;

    @BindView(R.id.recy_prefecture)
    RecyclerView mRecyclePrefecture;

    @BindView(R.id.recy_price)
    RecyclerView mRecyclePrice;
    /**
     * Created in initView over the presenter's lists; priceAdapter is refreshed by
     * updateVipTypeAdapter after each plan load.
     */
    PrivilegeAdapter privilegeAdapter;
    PriceAdapter priceAdapter;
    PrefectureAdapter prefectureAdapter;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.img_user)
    ImageView mImgUser;

    @BindView(R.id.tv_pay)
    TextView mTvPay;

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.tv_intro)
    QMUISpanTouchFixTextView mTvIntro;

    @BindView(R.id.lin_member_comment)
    LinearLayout mLinComment;

    @Override
    protected MemberContract.MemberPresenter createPresenter() {
        return new MemberPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; EventBus keeps registered
        // subscribers, so skipping it would keep this activity alive and still deliver onPayFinsh
        // to it.
        EventBus.getDefault().register(this);
        // initView runs first because the load started in initData ends in updateVipTypeAdapter,
        // which needs priceAdapter to exist by then.
        initView();
        initData();
    }

    private void initView() {
        mTopBar.setTitle("会员中心").setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTopBar.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mTopBar.setBackground(ContextCompat.getDrawable(mContext, R.color._33335D));
        mTopBar.addRightImageButton(R.mipmap.vip_men, R.id.qmui_right_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHistory();
            }
        });
        // Starts fully transparent; the scroll listener below raises the alpha as the page
        // scrolls.
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Deferred with post because the top bar's height is only known after layout and would
        // read 0 here; the padding keeps content clear of the overlaid top bar and the navigation
        // bar.
        mTopBar.post(new Runnable() {
            @Override
            public void run() {
                mLinComment.setPadding(0,mTopBar.getHeight(),0,ScreenUtil.getNavigationBarHeight(mContext));
            }
        });

        // The click callback reads the price from the presenter's list at the same position, so
        // adapter and callback must index the same list; tapping position 1 shows that plan's
        // original price as formatted by DecimalFormatUtil.
        priceAdapter = new PriceAdapter(mContext, R.layout.item_member_price, mPresenter.getPriceList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                setPayText(DecimalFormatUtil.Decimal(mPresenter.getPriceList().get(position).getOriginalPrice()));
            }

            @Override
            public void footShow() {

            }
        });
        mRecyclePrice.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclePrice.setAdapter(priceAdapter);

        privilegeAdapter = new PrivilegeAdapter(mContext, R.layout.item_member_tequan, mPresenter.getPrivilegeList());
        mRecyclePrivilege.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclePrivilege.setAdapter(privilegeAdapter);

        prefectureAdapter = new PrefectureAdapter(mContext, R.layout.item_member_prefecture, mPresenter.getPrefectureList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {

            }

            @Override
            public void footShow() {
            }
        });
        mRecyclePrefecture.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclePrefecture.setAdapter(prefectureAdapter);
        // Makes the touchable spans built by generateSp respond to clicks, and
        // setNeedForceEventToParent(true) lets touch events also pass on to the parent views.
        mTvIntro.setMovementMethodDefault();
        mTvIntro.setNeedForceEventToParent(true);
        mTvIntro.setText(generateSp("服务介绍说明是一种比较简单的服务说明书，主要说明提供服务的项目、内容，借以增强客户的了解；服务办法说明是一种比较具体，详细的服务说明书."));
        mTvQuanyi.setText("1.开通会员，解锁权益通道，测评音悦随心用\n" +
                "2.音悦畅听无阻碍，全部音乐将不再收费\n" +
                "3.各项测评再无需购买，更多方面了解检测自己\n" +
                "4.每日点击鼓励泡泡次数增加，精美文章阅读增多");

        // fade the top bar in as the page scrolls down
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha follows the scroll offset one to one until opaque: scrollY 100 gives alpha
                // 100, while 400 is clamped to 255, the top of the alpha range.
                if (v.getScrollY() <= 255) {
                    mTopBar.setBackgroundAlpha(v.getScrollY());
                } else {
                    mTopBar.setBackgroundAlpha(255);
                }
            }
        });
    }

    @Override
    protected Boolean isDark() {
        return false;
    }

    public void initData() {
        // The header comes from locally stored user info; plan prices arrive later through
        // updateVipTypeAdapter.
        setRoundImgPath(mImgUser, UserInfoUtil.getUserImage());
        mTvName.setText(UserInfoUtil.getNickName());
        mPresenter.getVipTypeList();
    }


    // makes every occurrence of the agreement title a clickable link
    private SpannableString generateSp(String string) {
        SpannableString spannableString = new SpannableString(string);
        String searchText = "《会员服务协议》";
        int idx = 0;
        // indexOf from idx finds each occurrence left to right; a result of -1 ends the loop, so
        // text without the title comes back with no spans.
        while ((idx = string.indexOf(searchText, idx)) > -1) {
            int endIdx = idx + searchText.length();
            // Normal and pressed text share the _CF9D50 color with a transparent background in
            // both states; the span covers idx up to but not including endIdx.
            spannableString.setSpan(new QMUITouchableSpan(
                            ContextCompat.getColor(mContext, R.color._CF9D50),
                            ContextCompat.getColor(mContext, R.color._CF9D50),
                            ContextCompat.getColor(mContext, R.color.transparent),
                            ContextCompat.getColor(mContext, R.color.transparent)) {
                        @Override
                        public void onSpanClick(View widget) {
                            goAgreement();
                        }
                    },
                    idx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Resuming the search after the match means matches never overlap and the loop always
            // moves forward.
            idx = endIdx;
        }
        return spannableString;
    }

    /**
     * Wording depends on UserInfoUtil.isVip at call time: with price "30.00" a non-member sees 立即以
     * 30.00元 开通会员, and a member sees 续费会员 at the end instead.
     */
    public void setPayText(String price) {
        String s = "开通会员";
        if (UserInfoUtil.isVip())
            s = "续费会员";
        mTvPay.setText("立即以 " + price + "元 " + s);
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    /**
     * Pads the top bar by the status bar height so its content sits below the status bar.
     */
    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    public void goHistory() {
        // Transition options come from OptionsCompatUtil, and navigation(this) starts the route
        // from this activity.
        ARouter.getInstance().build("/member/activity/memberhistory")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this);
    }

    public void goAgreement() {
        ARouter.getInstance().build("/member/activity/agreement")
                .withString("title", "会员服务协议")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this);
    }

    @Override
    public void updateVipTypeAdapter() {
        // On an empty list the button text keeps its previous value; otherwise it shows the first
        // plan, which the presenter has just marked checked.
        if (mPresenter.getPriceList().size() > 0) {
            setPayText(DecimalFormatUtil.Decimal(mPresenter.getPriceList().get(0).getOriginalPrice()));
        }
        priceAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_pay_bottom)
    public void scroToPlay() {
        // Only scrolls the page back to the top; it starts no payment itself.
        mScrollView.smoothScrollTo(0, 0);
    }


    @OnClick(R.id.tv_pay)
    public void vipPay() {
        // Null before plans have loaded or when none is checked, in which case the tap does
        // nothing.
        PriceModel priceModel = mPresenter.getCheckedPriced();
        if (priceModel != null) {
            goPay(priceModel.getVipId(), priceModel.getOriginalPrice());
        }
    }

    /**
     * Price, product type and product id reach the PayDialog as fragment arguments; productType is
     * fixed at "2" here.
     */
    private void goPay(String productId, double Price) {
        PayDialog fragment = PayDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", Price);
        bundle.putString("productType", "2");
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        // TAG comes from the base activity and serves as the fragment's tag.
        fragment.show(getSupportFragmentManager(),TAG);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no payment event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the handler can change the result,
     * close the page and show a toast directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent event) {
        // The result is set before closing so the calling activity receives RESULT_OK.
        setResult(RESULT_OK);
        onBackPressed();
        showToast("支付成功");
    }
}
