/*
 * Shows the outcome of one assessment held in the result model passed to the screen: a pie of
 * score against total, a radar of per-dimension scores, text findings, a list of dimension details
 * and a list of further tests. initView wires the views, builds the share image and fills the
 * charts and texts. setResult reapplies the wording in Chinese or English whenever the language
 * toggles. The presenter owns both adapter lists, so this view changes them and then notifies the
 * adapters, and updateHot is the presenter's callback once more tests have loaded. A speech
 * synthesizer created in onCreate reads the result aloud and is destroyed in onDestroy.
 */
package com.raldaren.assessment.test.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.detail.VoiceUtil;
import com.raldaren.assessment.main.adapter.TestDetailRecylerAdapter;
import com.raldaren.assessment.test.adapter.ResultDetailAdapter;
import com.raldaren.assessment.test.model.DimensionBean;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.BitmapUtil;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.ParamerUtil;
import com.raldaren.module_common.util.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/assess/activity/new_result")
public class NewResultActivity extends MyBaseActivity<ResultControl.ResultView, ResultControl.ResultPresenter> implements ResultControl.ResultView {


    @BindView(R2.id.topbar)
    QMUITopBar mTopBar;


    @BindView(R2.id.lin_bg)
    LinearLayout mLinBg;

    @BindView(R2.id.lin_bottom)
    LinearLayout mLinBottom;

    @BindView(R2.id.card_view)
    CardView mCardView;
    @BindView(R2.id.chart_pie)
    PieChart mChartPie;

    @BindView(R2.id.pie_comment)
    TextView mTvPieComment;

    @BindView(R2.id.card_weidu)
    CardView mCardWeidu;

    @BindView(R2.id.tv_radar)
    TextView mTvRadar;

    @BindView(R2.id.radar_comment)
    TextView mTvRadarComment;

    @BindView(R2.id.chart_radar)
    RadarChart mChartRadar;


    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;


    @BindView(R2.id.recycler_detail)
    RecyclerView mRecyclerDetail;

    @BindView(R2.id.lin_content)
    LinearLayout mLinContent;


    @BindView(R2.id.lin_more)
    LinearLayout mLinMore;


    @BindView(R2.id.tv_detail)
    TextView mTvDetail;


    @BindView(R2.id.tv_more)
    TextView mTvMore;


    @BindView(R2.id.img_more)
    ImageView mImageMore;

    @BindView(R2.id.tv_result)
    TextView mTvResultStatus;

    @BindView(R2.id.tv_result_detail)
    TextView mTvResultDetail;


    @BindView(R2.id.tv_result_anal)
    TextView mTvResultAnal;

    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;


    @BindView(R2.id.tv_pre)
    TextView mTvPre;

    @BindView(R2.id.tv_language)
    TextView mTvLanguage;

    @BindView(R2.id.tv_title_jieguo)
    TextView mTvTitleJieguo;


    @BindView(R2.id.tv_title_Jiedu)
    TextView mTvTitleJiedu;

    /**
     * Lists further tests from the presenter's test list, which grows each time the footer asks
     * for more.
     */
    TestDetailRecylerAdapter testAdapter;

    /**
     * Shows details from the presenter's dimension list, which holds only the first dimension
     * while collapsed and every dimension while expanded.
     */
    ResultDetailAdapter resultDetailAdapter;

    /**
     * Footer holding the QR code, built once in initView and joined under the result card when
     * sharing.
     */
    View shareView;

    QMUIAlphaImageButton mLeftButton, mRightButton;

    /**
     * Filled from the "lefttext" extra. When it is absent or empty, initView falls back to a fixed
     * Chinese label.
     */
    @Autowired
    String lefttext;

    /**
     * Filled from the "result" extra. When it is null, onCreate sets nothing up.
     */
    @Autowired
    TextResultModel result;

    /**
     * isShow is true while all dimensions are expanded. isEn selects English text over Chinese.
     */
    boolean isShow = false, isEn = false;

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected ResultControl.ResultPresenter createPresenter() {
        return new ResultPresenterImpl();
    }

    /**
     * Moves the top bar below the status bar and lifts the bottom bar above the navigation bar by
     * padding each with that bar's height.
     */
    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        int i = ScreenUtil.getNavigationBarHeight(mContext);
        mLinBottom.setPadding(0, 0, 0, i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a result there is nothing to render, so the synthesizer, the views and the data
        // load are all skipped.
        if(result==null)
            return;
        // Creates the synthesizer that showVoice and onDestroy later fetch with getSynthesizer.
        // The init status code is ignored.
        SpeechSynthesizer.createSynthesizer(mContext, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        // initView must come first because it builds testAdapter, which updateHot notifies after
        // initData's load.
        initView();
        initData();
    }

    private void initData() {
        mPresenter.getHotMore();
    }

    private void initView() {
        // The caller receives RESULT_OK as soon as the screen is set up, however it is later left.
        setResult(RESULT_OK);
        mTopBar.setTitle(result.getTitle());
        mTopBar.setTitleGravity(Gravity.CENTER);
        mTopBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color._0086FF));
        mTopBar.setBackgroundAlpha(255);
        mLeftButton = mTopBar.addLeftBackImageButton();
        // Back arrow goes through onBackPressed so that the same finishing steps run.
        mLeftButton.setOnClickListener(v -> onBackPressed());
        mRightButton = mTopBar.addRightImageButton(R.mipmap.share, R.id.qmui_right_img);
        setImageColor(mRightButton, R.color.white);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the bar while scrolling through the top half of the header. Example:
                // header 1000 px gives height 500, and scrollY 300 gives 500-300=200, which
                // passes, so v1=0.6, alph=153 and alpha=102. Past scrollY 300 the test fails and
                // the last alpha stays.
                float height = (float) mLinBg.getHeight() / 2;
                if ((height - scrollY) >= 200) {
                    float v1 = (float) scrollY / (float) height;
                    int alph = (int) (255 * v1);
                    mTopBar.setBackgroundAlpha(255 - alph);
                }
            }
        });
        // Empty or missing label falls back to the Chinese retake text.
        if (TextUtils.isEmpty(lefttext))
            lefttext = "重新测评";
        mTvPre.setText(lefttext);
        // footShow asks the presenter for more tests. The single-argument ItemClick does nothing,
        // and taps with a view open the test's detail.
        testAdapter = new TestDetailRecylerAdapter(mContext, R.layout.item_main_test_detail, mPresenter.getTestList(), new AdapterImpl() {
            @Override
            public void ItemClick(int pos, View view) {
                goDetail(pos, view);
            }

            @Override
            public void ItemClick(int pos) {


            }

            @Override
            public void footShow() {
                mPresenter.getHotMore();
            }
        });
        // A rotation of 180 marks the collapsed state that isShow=false starts in. onMoreClick
        // turns it to 0 when expanding.
        mImageMore.setRotation(180);
        // Starts collapsed with only the first dimension. An empty dimension list leaves the
        // details empty.
        if (result.getDimensionList().size() > 0)
            mPresenter.getDimensionBeanList().add(result.getDimensionList().get(0));
        resultDetailAdapter = new ResultDetailAdapter(mContext, R.layout.item_result_detail, mPresenter.getDimensionBeanList());
        mRecyclerDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerDetail.setAdapter(resultDetailAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(testAdapter);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // Built here once so showShare only has to capture it.
        shareView = initShareView();
        // setPieChart runs before setResult, which sets the pie note again in the current
        // language.
        setPieChart();
        setResult();
        showVoice();
    }

    private void setResult() {
        // Every language-dependent text is rewritten here. mTvLanguage shows the label of the
        // other language, the one a tap switches to.
        if (isEn) {
            mTvLanguage.setText("CH");
            mTvTitleJieguo.setText("  Result analysis");
            mTvTitleJiedu.setText("  Expert interpretation");
            mTvDetail.setText("3.Detailed analysis of each dimension");
            mTvMore.setText(isShow ? "Collapse All" : "Expand All");
            mTvPieComment.setText("Note: The score range is 0 to " + DecimalFormatUtil.Decimal(result.getTotalScore()) + "，The higher the score, the greater the risk");
            mTvResultStatus.setText(result.getStatusEnglish());
            mTvResultDetail.setText(result.getResultEnglish());
            mTvResultAnal.setText(result.getExpertReadEnglish());
        } else {
            mTvLanguage.setText("En");
            mTvTitleJieguo.setText("  结果分析");
            mTvTitleJiedu.setText("  专家解读");
            mTvDetail.setText("三、各维度详细分析");
            mTvMore.setText(isShow ? "收起全部" : "展开全部");
            mTvPieComment.setText("注：分数区间0-" + DecimalFormatUtil.Decimal(result.getTotalScore()) + "，分数越高，说明风险越大");
            mTvResultStatus.setText(result.getStatus());
            mTvResultDetail.setText(result.getResult());
            mTvResultAnal.setText(result.getExpertRead());
        }
        // Only the beans now in the detail list get the flag, so onMoreClick sets it again on
        // whatever it loads.
        for (DimensionBean dimensionBean : mPresenter.getDimensionBeanList())
            dimensionBean.setEn(isEn);
        resultDetailAdapter.notifyDataSetChanged();
        // Radar labels depend on the language, so the chart is rebuilt on each toggle.
        setRadarChart();
    }

    public void showVoice() {
        // Speaks the Chinese result text only when it is non-empty and VoiceUtil.isSpeaking is on.
        // It returns quietly if no synthesizer exists, and the listener handles no event.
        if (!TextUtils.isEmpty(result.getResult()) && VoiceUtil.isSpeaking) {
            if (SpeechSynthesizer.getSynthesizer() == null)
                return;
            SpeechSynthesizer.getSynthesizer().startSpeaking(result.getResult(), new SynthesizerListener() {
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

    @OnClick(R2.id.tv_language)
    public void changeLanguage() {
        // Flips the language and redraws every text and the radar labels in the new one.
        isEn = !isEn;
        setResult();
    }

    @Override
    protected void onDestroy() {
        // Stops speech and frees the synthesizer before teardown. This is skipped when
        // getSynthesizer returns null.
        if (SpeechSynthesizer.getSynthesizer() != null) {
            SpeechSynthesizer.getSynthesizer().stopSpeaking();
            SpeechSynthesizer.getSynthesizer().destroy();
        }
        super.onDestroy();
    }

    @OnClick(R2.id.lin_more)
    public void onMoreClick(View view) {
        // Toggles between the first dimension only and all dimensions, keeping arrow, label,
        // background and each bean's language in step with isShow.
        if (isShow) {
            isShow = false;
            mImageMore.setRotation(180);
            if (isEn)
                mTvMore.setText("Expand All");
            else
                mTvMore.setText("展开全部");
            mPresenter.getDimensionBeanList().clear();
            if (result.getDimensionList().size() > 0)
                mPresenter.getDimensionBeanList().add(result.getDimensionList().get(0));
            for (DimensionBean dimensionBean : mPresenter.getDimensionBeanList())
                dimensionBean.setEn(isEn);
            // Collapsed state lays a white gradient over the "more" bar. Expanding swaps it for
            // transparent.
            mLinMore.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_white_gradient));
            resultDetailAdapter.notifyDataSetChanged();
            // Posted so that the scroll runs after the shorter list is laid out. The offset is the
            // header height plus the radar card height.
            mLinBg.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, mLinBg.getHeight() + mCardWeidu.getHeight());
                }
            });
        } else {
            isShow = true;
            mImageMore.setRotation(0);
            if (isEn)
                mTvMore.setText("Collapse All");
            else
                mTvMore.setText("收起全部");
            mLinMore.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            mPresenter.getDimensionBeanList().clear();
            // Refills the list from the model's full dimension list in its order.
            mPresenter.getDimensionBeanList().addAll(result.getDimensionList());
            for (DimensionBean dimensionBean : mPresenter.getDimensionBeanList())
                dimensionBean.setEn(isEn);
            resultDetailAdapter.notifyDataSetChanged();
        }
    }


    private void setPieChart() {
        if (isEn)
            mTvPieComment.setText("Note: The score range is 0" + DecimalFormatUtil.Decimal(result.getTotalScore()) + "，The higher the score, the greater the risk");
        else
            mTvPieComment.setText("注：分数区间0-" + DecimalFormatUtil.Decimal(result.getTotalScore()) + "，分数越高，说明风险越大");
        List<PieEntry> entries = new ArrayList<>();
        // Two slices, score and remainder. Example: score 30 of total 100 draws 30 and 70 in the
        // main and bottom colours.
        entries.add(new PieEntry(result.getScore()));
        entries.add(new PieEntry(result.getTotalScore() - result.getScore()));
        PieDataSet pieDataSet = new PieDataSet(entries, "得分");
        List<Integer> colors = new ArrayList<>();
        // Color.parseColor throws IllegalArgumentException if either colour string cannot be
        // parsed.
        colors.add(Color.parseColor(result.getMainColor()));
        colors.add(Color.parseColor(result.getBottomColor()));
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);
        Description description = new Description();
        description.setEnabled(false);
        mChartPie.setDescription(description);
        mChartPie.getLegend().setEnabled(false);
        mChartPie.setHighlightPerTapEnabled(false);
        mChartPie.setRotationEnabled(false);
        // With both radii at 70 percent the pie becomes a ring, and the score sits in the centre
        // text.
        mChartPie.setTransparentCircleRadius(70);
        mChartPie.setHoleRadius(70);
        mChartPie.setCenterText(DecimalFormatUtil.Decimal(result.getScore()));
        mChartPie.setCenterTextSize(32);
        mChartPie.setCenterTextColor(Color.parseColor(result.getMainColor()));
        mChartPie.setData(pieData);
        // Animates both axes over 1500 ms. invalidate then forces a redraw with the new data.
        mChartPie.animateXY(1500, 1500);
        mChartPie.invalidate();
    }

    private void setRadarChart() {
        if (isEn) {
            mTvRadar.setText("2.your performance in all dimensions");
            mTvRadarComment.setText("The closer you get to the top, the higher the risk");
        } else {
            mTvRadar.setText("二、你的各维度表现");
            mTvRadarComment.setText("越靠近顶端，该方面风险越高");
        }
        List<RadarEntry> entries = new ArrayList<>();
        List<String> myChartLabel = new ArrayList<String>();
        List<Integer> colors = new ArrayList<>();
        // Builds one entry, one label and one value-text colour per dimension in list order.
        // IndexAxisValueFormatter matches label i to entry i.
        for (DimensionBean dimensionBean : result.getDimensionList()) {
            // Dimensions with warnStatus 2 get highlighted value text, and all others get the dark
            // colour.
            if (dimensionBean.getWarnStatus() == 2)
                colors.add(ContextCompat.getColor(mContext, R.color._FFF4459));
            else
                colors.add(ContextCompat.getColor(mContext, R.color._282828));
            if (isEn)
                myChartLabel.add(dimensionBean.getDimensionNameEnglish());
            else
                myChartLabel.add(dimensionBean.getDimensionName());
            entries.add(new RadarEntry(dimensionBean.getScore()));
        }
        RadarDataSet radarDataSet = new RadarDataSet(entries, "你的分数");
        radarDataSet.setDrawFilled(true);
        radarDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DecimalFormatUtil.Decimal(value);
            }
        });
        radarDataSet.setValueTextSize(10);
        radarDataSet.setValueTextColors(colors);
        radarDataSet.setColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        radarDataSet.setFillColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        radarDataSet.setFillAlpha(55);
        RadarData radarData = new RadarData(radarDataSet);

        //X轴
        XAxis xAxis = mChartRadar.getXAxis();
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color._EDEDED));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(myChartLabel));
        //Y轴
        YAxis yAxis = mChartRadar.getYAxis();
        yAxis.setAxisMinimum(0);
        // The top of the scale comes from the first dimension's total score less 0.6f, so a total
        // of 5 gives 4.4. With no dimensions the maximum is left unchanged.
        if (result.getDimensionList().size() > 0)
            yAxis.setAxisMaximum(result.getDimensionList().get(0).getDimensionTotalScore() - 0.6f);
        yAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color._EDEDED));
        yAxis.setDrawLabels(false);
        mChartRadar.getLegend().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        mChartRadar.setRotationEnabled(false);
        mChartRadar.setHighlightPerTapEnabled(false);
        mChartRadar.setDescription(description);
        mChartRadar.setData(radarData);
        mChartRadar.invalidate();
    }


    private void goDetail(int pos, View view) {
        // Calls finishActivitys, then opens the tapped test's detail with its id and image, using
        // a shared-element transition named "assessDetailImage".
        finishActivitys();
        ARouter.getInstance().build("/assess/activity/detail")
                .withString("assessmentId", mPresenter.getTestList().get(pos).getId())
                .withString("image", mPresenter.getTestList().get(pos).getImg())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this, view, "assessDetailImage"))
                .navigation(this);
    }

    @OnClick(R2.id.tv_pre)
    public void goBackTest() {
        // Finishes with RESULT_OK and no data for the caller to act on.
        finishActivityForResult(RESULT_OK, null);
    }

    @OnClick(R2.id.tv_commit)
    public void goDecompress() {
        // Opens the main screen at index 0.
        goMain(0);
    }

    @Override
    public void onBackPressed() {
        // Does not call super. It runs finishActivitys and then finish.
        finishActivitys();
        finish();
    }


    //设置分享界面
    public View initShareView() {
        // Inflates the share layout and passes it with the display width and height to
        // BitmapUtil.layoutView, since it is never attached to the window.
        View view = View.inflate(mContext, R.layout.share_layout, null);
        BitmapUtil.layoutView(view, ScreenUtil.getDisplayWidth(mContext), ScreenUtil.getDisplayHight(mContext));
        ImageView iamge_qrcode = view.findViewById(R.id.img_qrcode);
        // The QR code encodes ParamerUtil.companyUrl at 150 dp square, with the launcher icon
        // passed as its logo.
        QRCodeUtil.createQRImage(ParamerUtil.companyUrl, ScreenUtil.dip2px(mContext, 150), ScreenUtil.dip2px(mContext, 150), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher3), iamge_qrcode);
        return view.findViewById(R.id.share_view);
    }


    public void showShare() {
        // Captures the result card and the share footer as bitmaps, joins them with newBitmap and
        // saves the result to the gallery. It then opens the share dialog with type 1.
        Bitmap bitmap1 = BitmapUtil.createBitmap(mCardView);
        Bitmap bitmap2 = BitmapUtil.createBitmap(shareView);
        Bitmap bitmap3 = BitmapUtil.newBitmap(bitmap1, bitmap2);
        FileUtil.saveImageToGallery(bitmap3, "imageShare");
        ((BaseDialogFragment) ARouter.getInstance()
                .build("/share/dialog/share")
                .withInt("type", 1)
                .navigation())
                .show(getSupportFragmentManager(), TAG);
    }

    /**
     * Navigates to main with the given tab index and finishes this screen only once the router
     * reports arrival.
     */
    public void goMain(int i) {
        ARouter.getInstance()
                .build("/common/activity/main")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .withInt("index", i)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    //获取热门列表之后
    @Override
    public void updateHot() {
        // The presenter's test list has already changed by now, so a full refresh is enough.
        testAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
