/*
 * Walks the user through an assessment one question at a time. The presenter loads each question
 * into its current TextModel and calls showPage. showPage refills the option list shared with the
 * AnswerAdapter, updates the title, counter, seek bar and footer button, and reads the question
 * aloud when VoiceUtil.isSpeaking is set. Option taps change selection flags and insert or remove
 * child options in that list. All-single-choice questions advance on the tap and the others
 * through the footer button. The last question requests the result screen, and coming back from it
 * with RESULT_OK restarts the test.
 */
package com.raldaren.assessment.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.SeekBar;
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
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.detail.VoiceUtil;
import com.raldaren.assessment.test.adapter.AnswerAdapter;
import com.raldaren.assessment.test.model.OptionModel;
import com.raldaren.assessment.test.model.TextModel;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.util.OptionsCompatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter at this path; the ARouter injector fills the four autowired fields below
 * from the launch intent.
 */
@Route(path = "/assess/activity/newtest")
public class AssessNewTestActivity extends MyBaseActivity<AssessTestControl.AssessTestView, AssessTestControl.AssessTestPresenter> implements AssessTestControl.AssessTestView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;  //题目
    @BindView(R2.id.tv_num)
    TextView mTvNum;  //进度
    @BindView(R2.id.recy_answer)
    RecyclerView mRecyAnswer;
    @BindView(R2.id.tv_pre)
    TextView mTvPre;

    /**
     * Not bound by ButterKnife because it lives in the adapter's footer view. It is looked up in
     * initView right after addFootView, so it is null until initView has run.
     */
    TextView mTvNext;

    /**
     * Backing list shared with answerAdapter; the click handler and showPage change it in place
     * and then notify the adapter. It holds the current question's options plus the children of
     * any selected parent, placed right after that parent.
     */
    private List<OptionModel> list = new ArrayList<>();

    private AnswerAdapter answerAdapter;

    @Autowired
    String assessmentId;

    /**
     * The injector assigns the "title" extra over this default.
     */
    @Autowired
    String title="热门测评";

    @Autowired
    String image;

    /**
     * Sent as a string with every next-question request.
     */
    @Autowired
    int payMode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_test_assess;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the speech synthesizer with a no-op init listener. showPage and onDestroy reach
        // it through getSynthesizer, and both check for null.
        SpeechSynthesizer.createSynthesizer(mContext, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        initView();
    }


    private void initView() {

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        answerAdapter = new AnswerAdapter(mContext, R.layout.item_answer, list, new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // Handles a tap in four cases: parent or leaf, and multi-select (selectType 2) or
                // not. The list is changed in place, and updateNextShow restyles the footer button
                // at the end.
                OptionModel optionModel = list.get(position);

                if (optionModel.getOptionChilds() != null) {
                    if (optionModel.getSelectType() == 2) {
                        if (optionModel.isSelect()) {
                            optionModel.setSelect(false);
                            // Deselecting a parent also takes its children out of the visible
                            // list; the children's own select flags are left as they were.
                            list.removeAll(optionModel.getOptionChilds());
                            answerAdapter.notifyDataSetChanged();
                        } else {
                            answerAdapter.select(optionModel);
                            // Inserts the children after the tapped parent; in multi-select, other
                            // expanded parents stay open.
                            answerAdapter.addChilds(position, optionModel.getOptionChilds());
                        }
                    } else {
                        if (optionModel.isSelect()) {
                            optionModel.setSelect(false);
                            list.removeAll(optionModel.getOptionChilds());
                            answerAdapter.notifyDataSetChanged();
                        } else {
                            // Single-select parent: other selections are cleared first, and the
                            // insert index is then taken from indexOf on the current list rather
                            // than from the tapped position.
                            answerAdapter.clearOtherSelect(optionModel);
                            answerAdapter.select(optionModel);
                            answerAdapter.addChilds(list.indexOf(optionModel), optionModel.getOptionChilds());
                        }
                    }
                }else {
                    if (optionModel.getSelectType() == 2) {
                        // Multi-select leaf: only its own flag flips, and the other options stay
                        // as they are.
                        if (optionModel.isSelect()) {
                            optionModel.setSelect(false);
                        } else {
                            optionModel.setSelect(true);
                        }
                        answerAdapter.notifyDataSetChanged();
                    } else {
                        // Single-select leaf: other selections are cleared before this one is set,
                        // and a child records its value on its parent as the chosen text.
                        answerAdapter.clearSelect();
                        answerAdapter.select(optionModel);
                        if (optionModel.getParent()!=null){
                            optionModel.getParent().setChildChoseStr(optionModel.getValue());
                        }
                        // The footer button is hidden only when nextTvShow found the question all
                        // single-choice and not the last, and then this tap submits the answer.
                        // Example: on question 3 of 10, this requests question 4 with the current
                        // question id and the option id as the value. On the last question the
                        // button is visible, so the user has to tap it to get the result.
                        if (mTvNext.getVisibility() != View.VISIBLE) {
                            if (mPresenter.getTextModel().getCount() != mPresenter.getTextModel().getTitleNum()) {
                                mPresenter.getNextText(payMode + "", mPresenter.getTextModel().getId() + "", assessmentId, (mPresenter.getTextModel().getCount() + 1) + "", optionModel.getId());
                            }
                        }
                    }
                }
                updateNextShow();
            }

            @Override
            public void footShow() {

            }
        });

        // The footer holds the next/result button and is appended below the options.
        answerAdapter.addFootView(R.layout.assess_text_next);
        mTvNext = (TextView) answerAdapter.getFootView().findViewById(R.id.tv_next);
        // Bottom padding equal to the navigation bar height keeps the footer above that bar.
        answerAdapter.getFootView().setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until hasItemClick finds a selection. Before the last question it
                // requests count+1 with the adapter's selected values; on the last one it asks for
                // the result, with titleNum as the count.
                if (hasItemClick()) {
                    if (mPresenter.getTextModel().getCount() != mPresenter.getTextModel().getTitleNum()) {
                        mPresenter.getNextText(payMode + "", mPresenter.getTextModel().getId() + "", assessmentId, (mPresenter.getTextModel().getCount() + 1) + "", answerAdapter.getSelectItem(list));
                    } else {
                        mPresenter.getResult(mPresenter.getTextModel().getId() + "", assessmentId, mPresenter.getTextModel().getTitleNum() + "", answerAdapter.getSelectItem(list));
                    }
                }
            }
        });

        mRecyAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyAnswer.setAdapter(answerAdapter);


        // Loads the first question with empty choiceqstId, count and value. Because choiceqstId is
        // empty, the presenter finishes the activity if this request fails.
        mPresenter.getNextText(payMode + "", "", assessmentId, "", "");


    }


    @Override
    public void onBackPressed() {
        // Asks for confirmation first. Only the confirm button leaves the screen, through the
        // superclass, so the back key and the top bar arrow never exit directly.
        showDialog("", "您确定要退出测评么？", "取消", "确定",
                new DialogCallBack<String>() {
                    @Override
                    public void onCommit(String s) {
                        AssessNewTestActivity.super.onBackPressed();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick(R2.id.tv_pre)
    public void onPre(View view) {
        // Going back needs at least one earlier question. The last entry of the presenter's
        // history is dropped and the one before it becomes current. That question's options still
        // carry the earlier selections, so showPage re-expands selected parents and updateNextShow
        // styles the button as answered.
        if (mPresenter.getTextModel().getCount() > 1) {
            mPresenter.getTestList().remove(mPresenter.getTestList().size() - 1);
            mPresenter.setTextModel(mPresenter.getTestList().get(mPresenter.getTestList().size() - 1));
            goNext(1);
            updateNextShow();
        }
    }

    @Override
    protected AssessTestControl.AssessTestPresenter createPresenter() {
        return new AssessPresenterImpl();
    }


    @Override
    protected void onDestroy() {
        // Stops and destroys the synthesizer before the superclass teardown, and skips this when
        // none exists.
        if (SpeechSynthesizer.getSynthesizer()!=null){
            SpeechSynthesizer.getSynthesizer().stopSpeaking();
            SpeechSynthesizer.getSynthesizer().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void goNext(int next){
        showPage();
    }

    @Override
    public void showPage() {
        // Rebuilds the list from the current question's options. updateList then inserts the
        // children of selected parents, which matters when a question is revisited through onPre.
        list.clear();
        list.addAll(mPresenter.getTextModel().getOptions());
        updateList(list);
        answerAdapter.notifyDataSetChanged();
        // nextTvShow below may hide the button again for all-single-choice questions.
        mTvNext.setVisibility(View.VISIBLE);
        mTvTitle.setText(mPresenter.getTextModel().getInfo());
        updateCount();
        nextTvShow();

        // Builds the text to read aloud: the title, then each option numbered from 1, with a
        // parent's children numbered from 1 again right after it. Example: title Q with options A
        // and B, where B has children x and y, gives "Q。1,A。2,B。1,x。2,y".
        StringBuffer textStr=new StringBuffer(mTvTitle.getText());
        for (OptionModel optionModel:mPresenter.getTextModel().getOptions()){
            textStr.append("。"+(mPresenter.getTextModel().getOptions().indexOf(optionModel)+1)+","+optionModel.getValue());
            if (optionModel.getOptionChilds()!=null&&optionModel.getOptionChilds().size()>0){
                for (OptionModel childsOptionModel:optionModel.getOptionChilds()){
                    textStr.append("。"+(optionModel.getOptionChilds().indexOf(childsOptionModel)+1)+","+childsOptionModel.getValue());
                }
            }
        }


        // Reading happens only when VoiceUtil.isSpeaking is set and a synthesizer exists; every
        // listener callback is empty.
        if (VoiceUtil.isSpeaking){
            if (SpeechSynthesizer.getSynthesizer()==null)return;
            SpeechSynthesizer.getSynthesizer().startSpeaking(textStr.toString(), new SynthesizerListener() {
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
     * A selected parent gets childType 1 and its last child gets 3; the others keep the 2 set by
     * the presenter. A child list that is non-null but empty is skipped.
     */
    public void updateList(List<OptionModel> list) {
        // iterate over a copy, the children are inserted into the list itself
        for (OptionModel optionModel : new ArrayList<>(list)) {
            if (optionModel.isSelect() && optionModel.getOptionChilds() != null && optionModel.getOptionChilds().size() > 0) {
                optionModel.setChildType(1);
                optionModel.getOptionChilds().get(optionModel.getOptionChilds().size() - 1).setChildType(3);
                // Inserts the children right after their parent, using indexOf on the growing list
                // so earlier insertions are counted. Example: [A, B, C] with B selected and
                // children b1 and b2 becomes [A, B, b1, b2, C].
                list.addAll(list.indexOf(optionModel) + 1, optionModel.getOptionChilds());
            }
        }
    }



    @Override
    public void goResultActivity(TextResultModel textResultModel) {
        addActivity();
        // A result with a dimension list opens the new result screen, otherwise the plain one.
        // Both get the result and the image extra, share the next and previous buttons as
        // transition elements, and use request code 1, which onActivityResult checks.
        if (textResultModel.getDimensionList()!=null){
            ARouter.getInstance().build("/assess/activity/new_result")
                    .withParcelable("result", textResultModel)
                    .withString("image",image)
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(AssessNewTestActivity.this,
                            Pair.create(mTvNext, "assessresultcommit"),
                            Pair.create(mTvPre, "assessresultpre")))
                    .navigation(this, 1);
        }else {
            ARouter.getInstance().build("/assess/activity/result")
                    .withParcelable("result", textResultModel)
                    .withString("image",image)
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(AssessNewTestActivity.this,
                            Pair.create(mTvNext, "assessresultcommit"),
                            Pair.create(mTvPre, "assessresultpre")))
                    .navigation(this, 1);
        }

    }

    public void updateCount() {
        // The previous button is gray on the first question and blue otherwise, which matches
        // onPre acting only when count is above 1.
        if (mPresenter.getTextModel().getCount() == 1) {
            mTvPre.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gray_bg_stroke));
            mTvPre.setTextColor(ContextCompat.getColor(mContext, R.color._EDEDED));
        } else {
            mTvPre.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_bg_stroke));
            mTvPre.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        }
        // The counter text is count/titleNum, with only the count's digits colored and enlarged
        // 1.4 times. Example: count 3 of 12 gives "3/12" with the spans over index 0 to 1; count
        // 10 spans 0 to 2.
        SpannableString spannableString = new SpannableString(mPresenter.getTextModel().getCount() + "/" + mPresenter.getTextModel().getTitleNum());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color._00A9FF)), 0, String.valueOf(mPresenter.getTextModel().getCount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, String.valueOf(mPresenter.getTextModel().getCount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvNum.setText(spannableString);

        // The seek bar shows count as progress out of titleNum.
        mSeekBar.setMax(mPresenter.getTextModel().getTitleNum());
        mSeekBar.setProgress(mPresenter.getTextModel().getCount());
    }

    public void updateNextShow() {
        // Restyles the button only while it is visible: colored when hasItemClick finds a
        // selection, gray otherwise.
        if (mTvNext.getVisibility() == View.VISIBLE) {
            if (hasItemClick()) {
                mTvNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg));
                mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                mTvNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg_gray));
                mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
            }
        }
    }

    public boolean hasItemClick() {
        // When children exist, a parent's own flag does not count. An option with a non-null child
        // list is answered only through a selected child, and an option without one through its
        // own flag. An option with an empty child list therefore never counts. The flags are read
        // from the question's options, which are the same objects the list holds.
        if (hasItemChild()) {
            for (OptionModel optionModel : mPresenter.getTextModel().getOptions()) {
                if (optionModel.getOptionChilds() != null) {
                    for (OptionModel childs : optionModel.getOptionChilds()) {
                        if (childs.isSelect()) {
                            return true;
                        }
                    }
                } else {
                    if (optionModel.isSelect()) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            for (OptionModel optionModel : mPresenter.getTextModel().getOptions()) {
                if (optionModel.isSelect()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Hides the button when every choice is single, so a tap advances the test; otherwise shows it
     * gray until something is picked. The last question always shows the button, gray, with the
     * text for viewing the result, which overrides the hiding.
     */
    public void nextTvShow() {
        if (isAllSingle()) {
            mTvNext.setVisibility(View.GONE);
        } else {
            mTvNext.setVisibility(View.VISIBLE);
            mTvNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg_gray));
            mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        }

        if (mPresenter.getTextModel().getCount() == mPresenter.getTextModel().getTitleNum()) {
            mTvNext.setVisibility(View.VISIBLE);
            mTvNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg_gray));
            mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
            mTvNext.setText("查看测试结果");
        } else {
            mTvNext.setText("下一题");
        }
    }

    /**
     * True when at least one option has a non-empty child list; null and empty lists both count as
     * none.
     */
    public boolean hasItemChild() {
        for (OptionModel optionModel : mPresenter.getTextModel().getOptions()) {
            if (optionModel.getOptionChilds() != null) {
                if (optionModel.getOptionChilds().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAllSingle() {
        // A multi-select question (selectType 2) is never all single. Otherwise the answer is true
        // when there are no children at all. When children exist, a parent is judged by its
        // children's selectType and an option without a child list by its own, and any 2 makes the
        // answer false.
        if (mPresenter.getTextModel().getSelectType() != 2) {
            if (hasItemChild()) {
                for (OptionModel optionModel : mPresenter.getTextModel().getOptions()) {
                    if (optionModel.getOptionChilds() != null) {
                        for (OptionModel childs : optionModel.getOptionChilds()) {
                            if (childs.getSelectType() == 2) {
                                return false;
                            }
                        }
                    } else {
                        if (optionModel.getSelectType() == 2) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one goResultActivity uses. Returning with RESULT_OK restarts from
        // the first question, with the same empty parameters as initView.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                mPresenter.getNextText(payMode + "", "", assessmentId, "", "");
            }
        }
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {
        // Pushes the top bar down by the status bar height.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }


    @Override
    protected Boolean isDark() {
        return true;
    }
}
