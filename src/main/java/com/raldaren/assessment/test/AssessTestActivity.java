/*
 * Runs a paged questionnaire: the presenter fetches one question at a time, and the activity shows
 * that question's options in a list on a card, animating the card out and back in between
 * questions. Picking an option requests the next question, the previous button pops the
 * presenter's history, and on the last question the commit button requests the result, which opens
 * the result screen. The isCanClick flag orders these steps. It is cleared when a request or an
 * outgoing animation starts, and set again when the incoming animation ends or a toast reports a
 * failure. Returning from the result screen with RESULT_OK starts the test again from the first
 * question.
 */
package com.raldaren.assessment.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.test.adapter.TestAdapter;
import com.raldaren.assessment.test.model.OptionModel;
import com.raldaren.assessment.test.model.TextModel;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.yhxlapp.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/assess/activity/test")
public class AssessTestActivity extends MyBaseActivity<AssessTestControl.AssessTestView, AssessTestControl.AssessTestPresenter> implements AssessTestControl.AssessTestView {

    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    TestAdapter mTestAdapter;

    /**
     * Options of the question on screen. The adapter shares this list, so it is refilled in place,
     * and each option's select flag is the answer state that getChoseId reads.
     */
    List<OptionModel> list = new ArrayList<>();

    @Autowired
    String assessmentId;
    @Autowired
    int payMode;
    @Autowired
    String image;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_pre)
    TextView mTvPre;
    @BindView(R.id.tv_sub)
    TextView mTvSubTextView;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;


    @Autowired()
    String title = "热门测评";
    /**
     * Set false when the next question is requested or the outgoing card animation starts, and
     * true again when the incoming one ends.
     * Every handler checks it first, so no answer or navigation can run mid-transition.
     */
    boolean isCanClick = true;

    @Override
    protected AssessTestControl.AssessTestPresenter createPresenter() {
        return new AssessPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.assessment.R.layout.activity_assess_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {

        // Tapping an option marks it as the only selected one. Before the last question (count
        // below titleNum), it also locks input and asks for question count+1, sending the current
        // question id and the chosen option id. On the last question the selection just waits for
        // the commit button.
        mTestAdapter = new TestAdapter(mContext, com.raldaren.assessment.R.layout.item_assess_test, list, new BaseAdapterImpl() {
            @Override
            public void ItemClick(int pos) {
                if (!isCanClick) return;
                clearSelect();
                list.get(pos).setSelect(true);
                mTestAdapter.notifyDataSetChanged();
                if (mPresenter.getTextModel().getCount() == mPresenter.getTextModel().getTitleNum()) {
                    return;
                }
                isCanClick = false;
                mPresenter.getNextText(payMode + "", mPresenter.getTextModel().getId() + "", assessmentId, (mPresenter.getTextModel().getCount() + 1) + "", list.get(pos).getId());


            }

            @Override
            public void footShow() {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mTestAdapter);
        // Empty id, count and option ask for the first question.
        mPresenter.getNextText(payMode + "", "", assessmentId, "", "");
    }

    private void initView() {

        mTopBar.setTitle(title);

        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        mTopBar.setBackgroundAlpha(0);


    }

    /**
     * Builds the progress label as count/total. For count 3 of 10 the text is "3/10": "3" (0 to 1)
     * is colored and raised, the slash (1 to 2) is 1.2 times larger, and "10" (2 to 5) is 0.8
     * times size and lowered. The offsets come from the digit count of count, so a two-digit count
     * shifts each of them by one.
     */
    private void updateCount() {
        SpannableString ss =
                new SpannableString(mPresenter.getTextModel().getCount() + "/" + mPresenter.getTextModel().getTitleNum());
        ss.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, com.raldaren.assessment.R.color._00A9FF)),
                0,
                String.valueOf(mPresenter.getTextModel().getCount()).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new RelativeSizeSpan(1f), 0,
                String.valueOf(mPresenter.getTextModel().getCount()).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        ss.setSpan(new RelativeSizeSpan(1.2f),
                String.valueOf(mPresenter.getTextModel().getCount()).length(),
                String.valueOf(mPresenter.getTextModel().getCount()).length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        ss.setSpan(new RelativeSizeSpan(0.8f),
                String.valueOf(mPresenter.getTextModel().getCount()).length() + 1, ss.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        ss.setSpan(new SuperscriptSpan(),
                0,
                String.valueOf(mPresenter.getTextModel().getCount()).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        ss.setSpan(new SubscriptSpan(),
                String.valueOf(mPresenter.getTextModel().getCount()).length() + 1,
                ss.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvCount.setText(ss);
    }

    @Override
    public void onBackPressed() {
        // Only the confirm button reaches the default back handling; cancel leaves the test
        // running.
        showDialog("", "您确定要退出测评么？", "取消", "确定", new DialogCallBack<String>() {
            @Override
            public void onCommit(String s) {
                AssessTestActivity.super.onBackPressed();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void goResultActivity(TextResultModel response) {
        addActivity();

        // Request code 1 is matched in onActivityResult, and the previous and commit buttons are
        // handed over as shared elements under named transitions.
        ARouter.getInstance().build("/assess/activity/result").withParcelable("result", response).withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this, Pair.create(mTvPre, "assessresultpre"), Pair.create(mTvCommit, "assessresultcommit"))).navigation(this, 1);


    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);
        // A failed request only toasts and keeps the current question, so it can be answered again.
        isCanClick = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the result screen restarts the test: the history is cleared and
        // the first question is fetched again.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //重新测评
            mPresenter.getTestList().clear();
            mPresenter.getNextText(payMode + "", "", assessmentId, "", "");
        }
    }

    @OnClick({R.id.tv_pre})
    public void onPre() {
        if (!isCanClick) return;
        // The last history entry is the question on screen. Dropping it and making the new last
        // entry current steps back one question; the card then leaves with the type 1 animation,
        // and showPage redraws it.
        mPresenter.getTestList().remove(mPresenter.getTestList().size() - 1);
        mPresenter.setTextModel(mPresenter.getTestList().get(mPresenter.getTestList().size() - 1));
        goNext(1);

    }

    @OnClick({R.id.tv_commit})
    public void onCommit() {
        if (!isCanClick) return;
        // An empty id means no option is selected, so nothing is sent.
        String chose = getChoseId();
        if (TextUtils.isEmpty(chose)) {
            showToast("请先选择答案");
            return;
        }
        // The total question count is sent as the count, since commit is only visible once count
        // reaches titleNum.
        mPresenter.getResult(mPresenter.getTextModel().getId() + "",
                assessmentId, mPresenter.getTextModel().getTitleNum() + "", chose);


    }

    @Override
    public void showPage() {
        // Refills the shared list in place so the adapter sees the new question's options.
        list.clear();
        list.addAll(mPresenter.getTextModel().getOptions());
        mTestAdapter.notifyDataSetChanged();
        Animation inAnim = AnimationUtils.loadAnimation(mContext, com.raldaren.assessment.R.anim.textin);
        mCardView.startAnimation(inAnim);
        mTvSubTextView.setText(mPresenter.getTextModel().getInfo());


        // First question: no way back and nothing to commit. Last question (count reaching
        // titleNum): both buttons. Otherwise: only previous.
        if (mPresenter.getTextModel().getCount() == 1) {
            mTvPre.setVisibility(View.GONE);
            mTvCommit.setVisibility(View.GONE);
        } else
            if (mPresenter.getTextModel().getCount() >= mPresenter.getTextModel().getTitleNum()) {
                mTvPre.setVisibility(View.VISIBLE);
                mTvCommit.setVisibility(View.VISIBLE);
            } else {
                mTvPre.setVisibility(View.VISIBLE);
                mTvCommit.setVisibility(View.GONE);
            }

        // Input is unlocked only once the card has fully slid in.
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isCanClick = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        updateCount();


    }

    @Override
    public void goNext(int type) {
        Animation outAnim = null;
        // Type 0 picks one exit animation and any other value picks a different one; onPre passes
        // 1.
        if (type == 0) {
            outAnim = AnimationUtils.loadAnimation(mContext, com.raldaren.assessment.R.anim.textout3);
        } else {
            outAnim = AnimationUtils.loadAnimation(mContext, com.raldaren.assessment.R.anim.textout1);
        }
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isCanClick = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next page is drawn only after the card has left, so its content changes
                // while the card is off screen.
                showPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCardView.startAnimation(outAnim);
    }

    /**
     * Returns the id of the first selected option, or an empty string when none is selected.
     */
    private String getChoseId() {
        for (OptionModel optionModel : list) {
            if (optionModel.isSelect()) {
                return optionModel.getId();
            }
        }
        return "";
    }

    private void clearSelect() {
        for (OptionModel optionModel : list) {
            optionModel.setSelect(false);
        }
    }
}
