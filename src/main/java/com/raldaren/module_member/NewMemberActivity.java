/*
 * Shows a membership screen with a four-column grid of privileges and a horizontal row of price
 * plans, both fed from lists the presenter holds, plus a pay button whose label follows the chosen
 * plan. onCreate builds the views and adapters first, then initData fills the user header and asks
 * the presenter for plan types. The presenter answers through updateVipTypeAdapter, which labels
 * the button with the first plan and refreshes the price row. Tapping pay takes the presenter's
 * checked plan and opens a payment dialog. A PayFinshEvent delivered on the main thread then sets
 * RESULT_OK and closes the screen, so the EventBus registration made in initView must last until
 * onDestroy.
 */
package com.raldaren.module_member;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.raldaren.module_member.adapter.PriceAdapter;
import com.raldaren.module_member.adapter.PrivilegeAdapter;
import com.raldaren.module_member.model.PriceModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/member/activity/member")
public class NewMemberActivity extends MyBaseActivity<MemberContract.MemberView, MemberContract.MemberPresenter> implements MemberContract.MemberView {


    /**
     * NewMemberActivity_ViewBinding fills these view fields from the layout and sets them back to
     * null in unbind, so they are only usable while bound.
     */
    @BindView(R.id.recycle_privilege)
    RecyclerView mRecyclePrivilege;
    @BindView(R.id.recy_price)
    RecyclerView mRecyclePrice;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.img_user)
    ImageView mImgUser;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_intro)
    QMUISpanTouchFixTextView mTvIntro;


    //权益的Adapter
    PrivilegeAdapter privilegeAdapter;

    //价格的适配器
    PriceAdapter priceAdapter;


    @Override
    protected MemberContract.MemberPresenter createPresenter() {
        return new MemberPresenterImpl();
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the top bar down by the status bar height so its buttons are not drawn under the
        // status bar.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }


    @Override
    protected Boolean isDark() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initData, because the presenter's callback
        // updateVipTypeAdapter uses priceAdapter, which initView creates.
        initView();
        initData();
    }

    private void initView() {

        mTopBar.setTitle("");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> onBackPressed());
        // Paired with the unregister in onDestroy; onPayFinsh receives events only between the two
        // calls.
        EventBus.getDefault().register(this);

        // The title stays empty, so this left-hand text button carries the screen name; zero
        // padding keeps it tight against the back arrow.
        Button mTvRight = mTopBar.addLeftTextButton("会员中心", R.id.qmui_left_close);
        mTvRight.setPadding(0, 0, 0, 0);
        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));


        /**
         * 权益列表
         */
        privilegeAdapter = new PrivilegeAdapter(mContext, R.layout.item_member_tequan, mPresenter.getPrivilegeList());

        // Lays privileges out four per row.
        mRecyclePrivilege.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclePrivilege.setAdapter(privilegeAdapter);


        /**
         * 会员价格
         */
        priceAdapter = new PriceAdapter(mContext, R.layout.item_member_price, mPresenter.getPriceList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int layoutPosition) {
                // Relabels the pay button with the tapped plan's formatted original price and
                // product name. It re-reads the presenter's list by layoutPosition, so that list
                // must still hold the entries the adapter shows.
                setPayText(DecimalFormatUtil.Decimal(mPresenter.getPriceList().get(layoutPosition).getOriginalPrice()), mPresenter.getPriceList().get(layoutPosition).getProductName());
            }

            @Override
            public void footShow() {

            }
        });

        // Shows plans in one horizontally scrolling row.
        mRecyclePrice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclePrice.setAdapter(priceAdapter);

        // These two calls let the span that generateSp adds respond to touches while the rest of
        // the text view still passes its touches to the parent.
        mTvIntro.setMovementMethodDefault();
        mTvIntro.setNeedForceEventToParent(true);
        mTvIntro.setText(generateSp("服务办法说明是一种比较具体，详细的服务说明书.《会员服务协议》"));

    }

    public void initData() {
        // The header avatar and nickname come from the stored user info, not from the presenter.
        setRoundImgPath(mImgUser, UserInfoUtil.getUserImage());
        mTvName.setText(UserInfoUtil.getNickName());
        // The result comes back asynchronously or synchronously through updateVipTypeAdapter.
        mPresenter.getVipTypeList();
    }

    @Override
    public void updateVipTypeAdapter() {
        // With an empty plan list the button keeps its layout text; otherwise it defaults to the
        // first plan.
        if (mPresenter.getPriceList().size() > 0) {
            setPayText(DecimalFormatUtil.Decimal(mPresenter.getPriceList().get(0).getOriginalPrice()), mPresenter.getPriceList().get(0).getProductName());
        }
        priceAdapter.notifyDataSetChanged();
    }

    public void setPayText(String price, String productName) {
        // The prefix depends on current VIP status. For example, a non-member with product "Gold"
        // at price "30" sees "开通Gold · ￥30".
        String tit = UserInfoUtil.isVip() ? "续费" : "开通";
        mTvPay.setText(tit + productName + " · ￥" + price);
    }

    @OnClick({R.id.tv_pay})
    public void vipPay() {
        // getCheckedPriced returns null when no plan is checked, and then the tap does nothing.
        PriceModel priceModel = mPresenter.getCheckedPriced();
        if (priceModel != null) {
            goPay(priceModel.getVipId(), priceModel.getOriginalPrice());
        }
    }


    /**
     * Passes price, productId and the fixed productType "2" to PayDialog through its arguments
     * Bundle. Completion comes back as a PayFinshEvent rather than a return value.
     */
    private void goPay(String productId, double price) {
        PayDialog payDialog = PayDialog.newInstance();
        Bundle args = new Bundle();
        args.putDouble("price", price);
        args.putString("productType", "2");
        args.putString("productId", productId);
        payDialog.setArguments(args);
        payDialog.show(getSupportFragmentManager(), TAG);
    }


    /**
     * Wraps every occurrence of the bracketed agreement name in a touchable span colored _CF9D50,
     * with a transparent background. Moving start to the end of each match makes indexOf find the
     * next one, and the loop stops when indexOf returns -1. For the intro text there is one match
     * at the end, so one span is added and the second search breaks out. SPAN_INCLUSIVE_EXCLUSIVE
     * lets text inserted at the span's start join it, but not text inserted at its end.
     */
    private SpannableString generateSp(String content) {
        SpannableString sp = new SpannableString(content);
        int start = 0;
        while (true) {
            int index = content.indexOf("《会员服务协议》", start);
            if (index > -1) {
                int end = index + "《会员服务协议》".length();
                start = end;
                QMUITouchableSpan Span = new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color._CF9D50), ContextCompat.getColor(mContext, R.color._CF9D50), ContextCompat.getColor(mContext, R.color.transparent), ContextCompat.getColor(mContext, R.color.transparent)) {


                    @Override
                    public void onSpanClick(View widget) {
                    }


                };
                sp.setSpan(Span, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return sp;
    }


    /**
     * Opens the agreement route with the title "用户服务协议". WebViewAgreement matches that exact
     * string in its switch to request the service agreement, so the two strings must stay
     * identical.
     */
    public void goAgreement() {
        ARouter.getInstance().build("/member/activity/agreement")
                .withString("title", "用户服务协议")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(NewMemberActivity.this))
                .navigation(NewMemberActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no pay event reaches an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent event) {
        // The result is set before onBackPressed so the caller receives RESULT_OK when this screen
        // finishes.
        setResult(RESULT_OK);
        onBackPressed();
        showToast("支付成功");
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
