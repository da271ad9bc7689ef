/*
 * Shows the outcome of a finished assessment and lets the user move on. onCreate stops early when
 * no result model arrived. Otherwise it creates the speech synthesizer, builds the views in
 * initView and asks the presenter for more tests, and updateHot refreshes the list once they load.
 * setDetail renders the result in Chinese or English according to isEn, and changeLanguage flips
 * that flag and renders again. The share button captures the result card together with a prepared
 * QR-code view as one gallery image and then opens the share dialog; onDestroy stops and destroys
 * the synthesizer.
 */
package com.raldaren.assessment.test.result;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.detail.VoiceUtil;
import com.raldaren.assessment.main.adapter.TestDetailRecylerAdapter;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.BitmapUtil;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.ParamerUtil;
import com.raldaren.module_common.util.QRCodeUtil;
import com.raldaren.yhxlapp.R;

/**
 * 测评结果展示
 */
@Route(path = "/assess/activity/result")
public class ResultActivity extends MyBaseActivity<ResultControl.ResultView, ResultControl.ResultPresenter>
        implements ResultControl.ResultView {

    /**
     * Filled from the intent extra "result". When it is null, onCreate returns before any view or
     * presenter work.
     */
    @Autowired
    TextResultModel result;
    /**
     * Address of the background picture that initView loads into mImageBg.
     */
    @Autowired
    String image;
    /**
     * Label for the left bottom button. An empty or null value falls back to the default text in
     * initView.
     */
    @Autowired
    String lefttext;

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.card_view)
    CardView mCardView;

    @BindView(R.id.tv_result_detail)
    TextView mTvResultDetail;
    @BindView(R.id.tv_result)
    TextView mTvResultStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.lin_bottom)
    LinearLayout mLinBottom;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_result_anal)
    TextView mTvResultAnal;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_pre)
    TextView mTvPre;

    @BindView(R.id.img_bg)
    ImageView mImageBg;

    @BindView(R.id.tv_title_jieguo)
    TextView mTvTitleJieguo;
    @BindView(R.id.tv_title_Jiedu)
    TextView mTvTitleJiedu;

    @BindView(R.id.tv_language)
    TextView mTvLanguage;

    /**
     * An off-screen view laid out in initShareView and captured into a bitmap by showShare.
     */
    View shareView;
    TestDetailRecylerAdapter testAdapter;
    QMUIAlphaImageButton mLeftButton;
    QMUIAlphaImageButton mRightButton;

    /**
     * Selects the language that setDetail renders. It starts false, so the Chinese fields show
     * first.
     */
    boolean isEn = false;

    @Override
    protected ResultControl.ResultPresenter createPresenter() {
        return new ResultPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    /**
     * Pads the top bar by the status bar height and the bottom bar by the navigation bar height,
     * so the content stays clear of the system bars.
     */
    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        int navBarHeight = ScreenUtil.getNavigationBarHeight(mContext);
        mLinBottom.setPadding(0, 0, 0, navBarHeight);
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.assessment.R.layout.activity_result;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a result model, setDetail would fail on the null result. Nothing else is set up,
        // and the views keep their layout defaults.
        if (result == null) return;
        // The synthesizer must exist before initView, because showVoice looks it up with
        // getSynthesizer and silently skips speaking when there is none.
        SpeechSynthesizer.createSynthesizer(mContext, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        initView();
        initData();
    }

    private void initData() {
        mPresenter.getHotMore();
    }

    private void initView() {
        // Set at once so the caller receives RESULT_OK even when the user leaves with back.
        setResult(Activity.RESULT_OK);
        mTopBar.setTitle("测评结果");
        mTopBar.setTitleGravity(Gravity.CENTER);
        GlideUtil.load(mContext, image, mImageBg);
        mLeftButton = mTopBar.addLeftBackImageButton();
        mLeftButton.setOnClickListener(v -> ResultActivity.this.onBackPressed());
        // A transparent top bar lets the background image show behind it.
        mTopBar.setBackgroundAlpha(0);

        mRightButton = mTopBar.addRightImageButton(com.raldaren.assessment.R.mipmap.share,
                com.raldaren.assessment.R.id.qmui_right_img);
        // setDetail must run before showVoice, which speaks the text of mTvResultDetail and does
        // nothing while that text is empty.
        setDetail();
        showVoice();
        // The adapter shows the presenter's test list. Clicking an item opens that test's detail
        // page, and showing the footer requests more items.
        testAdapter = new TestDetailRecylerAdapter(mContext, com.raldaren.assessment.R.layout.item_main_test_detail,
                mPresenter.getTestList(),
                new AdapterImpl() {
                    @Override
                    public void ItemClick(int position) {
                    }

                    @Override
                    public void ItemClick(int position, View v) {
                        goDetail(position, v);
                    }

                    @Override
                    public void footShow() {
                        mPresenter.getHotMore();
                    }
                });
        if (TextUtils.isEmpty(lefttext)) lefttext = "重新测评";
        mTvPre.setText(lefttext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(testAdapter);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // Built once here, so every share reuses the same laid-out view instead of inflating it
        // again.
        shareView = initShareView();
    }

    /**
     * Both branches fill the same views from matching getters. The language button shows the
     * language to switch to, and the score is formatted the same way in both, followed by the 分
     * suffix.
     */
    private void setDetail() {
        if (isEn) {
            mTvLanguage.setText("CH");
            mTvTitleJieguo.setText("  Result analysis");
            mTvTitleJiedu.setText("  Expert interpretation");
            mTvName.setText(result.getTitleEnglish());
            mTvScore.setText(DecimalFormatUtil.Decimal(result.getScore()) + "分");
            mTvResultStatus.setText(result.getStatusEnglish());
            mTvResultDetail.setText(result.getResultEnglish());
            mTvResultAnal.setText(result.getExpertReadEnglish());
        } else {
            mTvLanguage.setText("En");
            mTvTitleJieguo.setText("  结果分析");
            mTvTitleJiedu.setText("  专家解读");
            mTvName.setText(result.getTitle());
            mTvScore.setText(DecimalFormatUtil.Decimal(result.getScore()) + "分");
            mTvResultStatus.setText(result.getStatus());
            mTvResultDetail.setText(result.getResult());
            mTvResultAnal.setText(result.getExpertRead());
        }
    }

    /**
     * Reads the clicked RecommendMode from the presenter's list at position. It opens that test's
     * detail page with a shared-element transition named "assessDetailImage" on the clicked view.
     */
    private void goDetail(int position, View view) {
        finishActivitys();
        ARouter.getInstance().build("/assess/activity/detail")
                .withString("assessmentId", ((RecommendMode) mPresenter.getTestList().get(position)).getId())
                .withString("image", ((RecommendMode) mPresenter.getTestList().get(position)).getImg())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this, view, "assessDetailImage"))
                .navigation(this);
    }

    /**
     * Speaks the displayed result only when the text is non-empty, VoiceUtil.isSpeaking is set and
     * a synthesizer exists. The listener ignores every callback, so completion and errors go
     * unreported.
     */
    public void showVoice() {
        if (TextUtils.isEmpty(mTvResultDetail.getText().toString())) return;
        if (!VoiceUtil.isSpeaking) return;
        SpeechSynthesizer synthesizer = SpeechSynthesizer.getSynthesizer();
        if (synthesizer == null) return;
        synthesizer.startSpeaking(mTvResultDetail.getText().toString(), new SynthesizerListener() {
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

    @OnClick(R.id.tv_pre)
    public void goBackTest() {
        // Ends this screen with RESULT_OK and no result data.
        finishActivityForResult(Activity.RESULT_OK, null);
    }

    @OnClick(R.id.tv_commit)
    public void goDecompress() {
        // Goes back to the main screen at index 0.
        goMain(0);
    }

    @Override
    public void onBackPressed() {
        // finishActivitys runs before the default back handling, and finish then makes sure this
        // activity closes.
        finishActivitys();
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.tv_language)
    public void changeLanguage() {
        // Flipping and rendering again changes only the text; speech that has already started is
        // not restarted in the other language.
        isEn = !isEn;
        setDetail();
    }

    @Override
    protected void onDestroy() {
        // The speech is stopped before the synthesizer is destroyed. The null check skips both
        // when no synthesizer exists, for example after onCreate returned early.
        if (SpeechSynthesizer.getSynthesizer() != null) {
            SpeechSynthesizer.getSynthesizer().stopSpeaking();
            SpeechSynthesizer.getSynthesizer().destroy();
        }
        super.onDestroy();

    }

    /**
     * Inflates the share layout without a parent and lays it out at the display size, so it can be
     * drawn to a bitmap without being on screen. A 150 dp square QR code of
     * ParamerUtil.companyUrl, with the launcher icon, goes into img_qrcode, and only the inner
     * share_view is returned.
     */
    public View initShareView() {
        View view = View.inflate(mContext, com.raldaren.assessment.R.layout.share_layout, null);
        BitmapUtil.layoutView(view, ScreenUtil.getDisplayWidth(mContext), ScreenUtil.getDisplayHight(mContext));
        ImageView ivQRCode = (ImageView) view.findViewById(com.raldaren.assessment.R.id.img_qrcode);
        QRCodeUtil.createQRImage(ParamerUtil.companyUrl, ScreenUtil.dip2px(mContext, 150), ScreenUtil.dip2px(mContext, 150),
                BitmapFactory.decodeResource(mContext.getResources(), com.raldaren.assessment.R.mipmap.ic_launcher3),
                ivQRCode);
        view = view.findViewById(com.raldaren.assessment.R.id.share_view);
        return view;
    }

    /**
     * Joins a bitmap of the result card with a bitmap of shareView into one image, saves it to the
     * gallery as "imageShare", then opens the share dialog route with type 1.
     */
    public void showShare() {
        FileUtil.saveImageToGallery(BitmapUtil.newBitmap(
                BitmapUtil.createBitmap(mCardView),
                BitmapUtil.createBitmap(shareView)), "imageShare");

        BaseDialogFragment dialog = (BaseDialogFragment) ARouter.getInstance().build("/share/dialog/share")
                .withInt("type", 1)
                .navigation();
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * This activity is finished only in onArrival, so it stays open when navigation to the main
     * screen does not arrive.
     */
    public void goMain(int position) {
        ARouter.getInstance().build("/common/activity/main")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .withInt("index", position)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ResultActivity.this.finish();
                    }
                });
    }

    /**
     * The adapter holds the list returned by getTestList, so this refresh shows new items only
     * when the presenter changes that list.
     */
    @Override
    public void updateHot() {
        testAdapter.notifyDataSetChanged();
    }
}
