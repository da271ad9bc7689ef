/*
 * Shows one assessment's detail page. onCreate sets up the transparent top bar, the pay bar, the
 * speech synthesizer and the EventBus subscription, then initView shows the header image passed in
 * and initData asks the presenter for the TestInfo of assessmentId. setDetail fills every text
 * view from that TestInfo, rebuilds the spoken text in sb and reads it aloud when the shared
 * VoiceUtil.isSpeaking flag is on. The pay bar and goTest read the presenter's loaded info, and a
 * PayFinshEvent reloads it. The EventBus registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package com.raldaren.assessment.detail;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.main.model.TestInfo;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.interfaces.PayCallBack;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.util.BitmapUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.ParamerUtil;
import com.raldaren.module_common.util.QRCodeUtil;
import com.raldaren.module_common.util.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测试详情页
 */
@Route(path = "/assess/activity/detail")
public class AssessDetailActivity extends MyBaseActivity<AssessDetailControl.AssessDetailView, AssessDetailControl.AssessDetailPresenter>
        implements AssessDetailControl.AssessDetailView {

    @BindView(R2.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tv_pay)  //立即测评
    TextView mTvPay;
    @BindView(R2.id.tv_detail)
    TextView mTvDetail;
    @BindView(R2.id.tv_rule)
    TextView mTvRule;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_subtitle)
    TextView mTvSubTitle;
    @BindView(R2.id.img_collect)
    ImageView mImgCollect;  //收藏图片
    @BindView(R2.id.tv_collect)
    TextView mTvCollect;
    @BindView(R2.id.lin_pay)
    LinearLayout mLinPay;

    @BindView(R2.id.img_detail)
    ImageView mImageDetail;
    @BindView(R2.id.img_price)
    ImageView mImagePrice;
    @BindView(R2.id.img_voice)
    ImageView mImageVoice;

    @BindView(R2.id.coordinator)
    CoordinatorLayout mCoordinator;
    @BindView(R2.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout mTopBarLayout;

    @BindView(R2.id.emptyView)
    QMUIEmptyView emptyView;

    /**
     * Filled from the "assessmentId" intent extra by the injector class, and sent to the presenter
     * for both loading and collecting.
     */
    @Autowired
    String assessmentId;
    /**
     * Header image URL from the intent, shown before details arrive; setDetail replaces it with
     * the server's URL, and goTest forwards it to the test page.
     */
    @Autowired
    String image;

    /**
     * Passed on to PayDialog in goPay; it stays null when the page was opened without an "orderId"
     * extra.
     */
    @Autowired
    String orderId;  //订单Id

    QMUIAlphaImageButton mLeftButton;
    QMUIAlphaImageButton mRightButton;
    /**
     * Built once in initView and kept off-screen, so showShare can draw it into the shared image
     * without ever showing it.
     */
    View shareView;  //分享截图
    /**
     * Text for the speech synthesizer: the title, intro and notice joined by "。". It stays empty
     * until the first setDetail, and showVoice reads nothing while it is empty.
     */
    StringBuffer sb = new StringBuffer();  //语音


    @Override
    protected AssessDetailControl.AssessDetailPresenter createPresenter() {
        return new AssessDetailPresenterImp();
    }

    @Override
    protected void fitsystemWindow() {
        // Pushes the top bar's content below the status bar, because the page draws under the
        // system bars.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);

        int navigationBarHeight = ScreenUtil.getNavigationBarHeight(mContext);
        // With no navigation bar the pay bar still gets a 15 dp bottom gap instead of sitting
        // flush with the screen edge.
        if (navigationBarHeight == 0) {
            navigationBarHeight = ScreenUtil.dip2px(mContext, 15);
        }
        mLinPay.setPadding(0, 0, 0, navigationBarHeight);
    }

    @Override
    protected Boolean isDark() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assessment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The flag is static and shared across pages, so clearing it here makes each detail page
        // open with reading aloud off.
        VoiceUtil.isSpeaking = false;

        // Needed for onPayFinsh to receive PayFinshEvent, and must be undone in onDestroy.
        EventBus.getDefault().register(this);

        // Creates the synthesizer that showVoice, onVoiceClick and onDestroy later fetch through
        // getSynthesizer(). Each of them checks for null, because creation may not have produced
        // one.
        SpeechSynthesizer.createSynthesizer(mContext, new InitListener() {
            @Override
            public void onInit(int code) {

            }
        }
        );


        // The bar starts fully transparent over the header image; the scrim listener in initView
        // changes its title and icon colours as the header collapses.
        mTopBar.setBackgroundAlpha(0);
        //返回按钮
        mLeftButton = mTopBar.addLeftBackImageButton();
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loading state stays until setDetail hides it or showError replaces it.
        emptyView.show(true);

        mRightButton = mTopBar.addRightImageButton(R.mipmap.main_share, R.id.qmui_right_img);
        setImageColor(mRightButton, R.color.white);
        mRightButton.setOnClickListener(view -> showShare());


        mLinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the presenter has a TestInfo are ignored.
                if (mPresenter.getInfo() == null) return;

                // 直接进入
                if (mPresenter.getInfo().getIsPay() == 1) {
                    // An already-paid test (isPay 1) or one with payMode 1 goes straight to
                    // goTest. For any other combination the tap does nothing here.
                    goTest(mPresenter.getInfo().getId(), mPresenter.getInfo().getTitle(), mPresenter.getInfo().getPayMode());
                } else {

                    if (mPresenter.getInfo().getPayMode() == 1) {
                        goTest(mPresenter.getInfo().getId(), mPresenter.getInfo().getTitle(), mPresenter.getInfo().getPayMode());
                    }
                }

            }
        });


        // initView runs before initData so the header image from the intent and the share view
        // exist while the request is in flight.
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Balances the register in onCreate. Without it, EventBus would keep delivering events to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);

        // Stops and releases the synthesizer so reading does not continue after the page is
        // closed.
        if (SpeechSynthesizer.getSynthesizer() != null){
            SpeechSynthesizer.getSynthesizer().stopSpeaking();
            SpeechSynthesizer.getSynthesizer().destroy();
        }
        super.onDestroy();
    }

    private void initData() {
        mPresenter.getTestInfo(assessmentId);
    }

    @Override
    public void showError() {
        // The retry button puts the view back into loading and repeats the same request.
        emptyView.show(false, "网络似乎开小差了!", "", "再试一次", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.show(true);
                initData();
            }
        });
    }

    /**
     * productId is not put in the bundle; the callback holds it, and when the member dialog
     * reports payFinsh it opens PayDialog through goPay with the same price.
     */
    public void showMember(double price, String title, String imageUrl, String productId) {
        MemberDialog dialog = MemberDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("title", title);
        bundle.putString("imageUrl", imageUrl);
        dialog.setArguments(bundle);
        dialog.setCallBack(new PayCallBack() {
            @Override
            public void payFinsh() {
                goPay(productId, price);
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void setDetail(TestInfo info) {
        // The header is reloaded only when the server's image URL differs from the one already
        // shown, so an unchanged image is not loaded a second time.
        if (!TextUtils.equals(this.image, info.getImg())) {
            image = info.getImg();
            GlideUtil.load(mContext, image, R.mipmap.splash1, mImageDetail);
        }

        emptyView.hide();

        mTvTitle.setText(info.getTitle());
        mTvDetail.setText("\r" + "\r" + info.getIntro());
        mTvRule.setText(info.getNotice());

        // isCollect 1 shows the collected style; any other value shows the uncollected style.
        if (info.getIsCollect() == 1) {
            setWant(true);
        } else {
            setWant(false);
        }

        // An empty tag name hides the price tag. Otherwise fontColor is handed to
        // Color.parseColor, which throws IllegalArgumentException unless it is a colour string
        // such as "#FF8800".
        if (TextUtils.isEmpty(info.getTagName())) {
            mTvPrice.setVisibility(View.GONE);
        } else {
            mTvPrice.setText(info.getTagName());
            mTvPrice.setTextColor(Color.parseColor(info.getFontColor()));
            mTvPrice.setVisibility(View.VISIBLE);
        }

        // For example, titleNum 20 gives "20道精选题目".
        mTvSubTitle.setText(info.getTitleNum() + "道精选题目");

        // The label is set only for the same two cases the pay-bar click accepts; otherwise the
        // layout's own text stays.
        if (info.getIsPay() == 1) {  // 直接进入
            mTvPay.setText("立即测评");
        } else {

            if (info.getPayMode() == 1) {
                mTvPay.setText("立即测评");
            }
        }

        //测试标题和描述
        sb.setLength(0);
        // Because sb is cleared just above, a reload after payment replaces the old text instead
        // of appending to it. Title "A", intro "B" and notice "C" give "A。B。C".
        sb.append(info.getTitle());
        sb.append("。" + info.getIntro());
        sb.append("。" + info.getNotice());

        showVoice();
    }

    //语音
    public void showVoice() {
        // Nothing has been loaded yet when sb is empty, so there is nothing to read.
        if (TextUtils.isEmpty(sb)) return;

        // Reading happens only while the shared flag is on. setDetail therefore reads
        // automatically only after the user has switched voice on, and onVoiceClick reads at the
        // moment it switches on.
        if (VoiceUtil.isSpeaking) {
            if(SpeechSynthesizer.getSynthesizer() == null){
                return;
            }
            SpeechSynthesizer.getSynthesizer().startSpeaking(sb.toString(), new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {
                }

                @Override
                public void onSpeakPaused() {
                }

                @Override
                public void onSpeakResumed() {
                }

                @Override
                public void onSpeakProgress(int i, int i1, int i2) {
                }

                @Override
                public void onCompleted(SpeechError speechError) {
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {
                }
            });
        }
    }

    /**
     * The two states differ only in the collect icon and in the label colour: blue _00A9FF when
     * collected, dark _282828 when not.
     */
    @Override
    public void setWant(boolean isWant) {
        if (isWant) {
            mImgCollect.setImageResource(R.mipmap.collect_true);
            mTvCollect.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        } else {
            mImgCollect.setImageResource(R.mipmap.collect);
            mTvCollect.setTextColor(ContextCompat.getColor(mContext, R.color._282828));
        }
    }

    @OnClick(R2.id.img_collect)
    public void onCollectClick() {
        // Hands the current assessmentId to the presenter's wanttest; the page redraws the collect
        // state only through setWant.
        mPresenter.wanttest(assessmentId);
    }

    @OnClick(R2.id.img_voice)
    public void onVoiceClick() {
        // Flipping the shared flag first lets showVoice see the new value. Switching on shows
        // voice_no and starts reading; switching off stops the synthesizer and shows voice_off.
        VoiceUtil.isSpeaking = !VoiceUtil.isSpeaking;
        if (VoiceUtil.isSpeaking) {
            mImageVoice.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.voice_no));
            showVoice();
        } else {
            if(SpeechSynthesizer.getSynthesizer() == null){
                return;
            }
            SpeechSynthesizer.getSynthesizer().stopSpeaking();
            mImageVoice.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.voice_off));
        }
    }

    private void initView() {
        // The scrim alpha is 0 when the header is fully expanded (white icons, no title, dark
        // status bar) and 255 when it is fully collapsed (black icons, centred "测评" title, light
        // status bar). Values in between leave the previous state as it is.
        mTopBarLayout.setScrimUpdateListener(animation -> {
            if ((int) animation.getAnimatedValue() == 0) {
                mTopBar.setTitle("");
                setImageColor(mRightButton, R.color.white);
                setImageColor(mLeftButton, R.color.white);
                QMUIStatusBarHelper.setStatusBarDarkMode(AssessDetailActivity.this);
            } else if ((int) animation.getAnimatedValue() == 255) {
                mTopBar.setTitle("测评");
                setImageColor(mRightButton, R.color.black);
                setImageColor(mLeftButton, R.color.black);
                mTopBar.setTitleGravity(Gravity.CENTER);
                QMUIStatusBarHelper.setStatusBarLightMode(AssessDetailActivity.this);
            }
        });

        // Shows the image URL from the intent right away; setDetail swaps it only if the server
        // returns a different one.
        GlideUtil.load(mContext, image, R.mipmap.splash1, mImageDetail);
        shareView = initShareView();
    }

    //支付
    private void goPay(String productId, double price) {
        // The bundle carries the price, the fixed productType "3", the productId and this page's
        // orderId.
        PayDialog dialog = PayDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("productType", "3");
        bundle.putString("productId", productId);
        bundle.putString("orderId", orderId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    private void goTest(String assessmentId, String title, int payMode) {
        // A user with no user id is routed to the login page instead, and the test is not opened
        // on this tap.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            ARouter.getInstance().build("/login/activity/newmain")
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                    .navigation(AssessDetailActivity.this);
            return;
        }

        // Passes the test id, payMode, header image and title to the test page.
        ARouter.getInstance().build("/assess/activity/newtest")
                .withString("assessmentId", assessmentId)
                .withInt("payMode", payMode)
                .withString("image", image)
                .withString("title", title)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(AssessDetailActivity.this);
    }

    //跳转到会员页面
    private void goMember() {
        ARouter.getInstance().build("/member/activity/member")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(AssessDetailActivity.this);
    }


    //给分享部分赋值
    public View initShareView() {

        // The view is inflated without a parent and is never attached, so layoutView gives it the
        // display width and height before anything is drawn into or from it.
        View view = View.inflate(mContext, R.layout.share_layout, null);
        BitmapUtil.layoutView(view, ScreenUtil.getDisplayWidth(mContext), ScreenUtil.getDisplayHight(mContext));

        ImageView imgQRCode = view.findViewById(R.id.img_qrcode);

        // Draws a QR code for ParamerUtil.companyUrl, 150 dp square, into img_qrcode, using the
        // launcher-icon bitmap.
        QRCodeUtil.createQRImage(ParamerUtil.companyUrl, ScreenUtil.dip2px(mContext, 150), ScreenUtil.dip2px(mContext, 150),
                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher3), imgQRCode);
        // Only the share_view child is returned, and showShare captures only that part of the
        // inflated layout.
        return view.findViewById(R.id.share_view);

    }

    //截屏分享
    public void showShare() {
        // 分享
        FileUtil.saveImageToGallery(BitmapUtil.newBitmap(BitmapUtil.createBitmap(mCoordinator), BitmapUtil.createBitmap(shareView)), "imageShare");
        // The page screenshot of mCoordinator combined with the share card has already been saved
        // as "imageShare". The routed dialog is cast to BaseDialogFragment and opened with type 1.
        BaseDialogFragment shareDialog = (BaseDialogFragment) ARouter.getInstance().build("/share/dialog/share").withInt("type", 1).navigation();
        shareDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread, so the toast and the reload can touch views; reloading
     * refreshes isPay so the pay bar now opens the test.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent event) {
        showToast("支付成功");
        initData();
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

}
