/*
 * Dialog that asks the presenter for a pending assessment as soon as its view is set up, then
 * shows that assessment's title or closes itself on failure. Tapping the commit button opens the
 * assessment detail screen with the assessment id and dismisses once navigation arrives; if no
 * title was loaded, the tap simply dismisses. Every dismissal first notifies the optional
 * AssessmentImp listener.
 */
package com.raldaren.module_common.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_common.R;
import com.raldaren.module_common.util.OptionsCompatUtil;

public class AssessmentDialog extends BaseDialogFragment<AssessmentContract.AssessmentView,AssessmentContract.AssessmentPresenter> implements AssessmentContract.AssessmentView {
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    AssessmentImp assessmentImp;
    public static AssessmentDialog newInstance() {
        return new AssessmentDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AssessmentPresenterImp createPresenter() {
        return new AssessmentPresenterImp();
    }
    public void setAssessmentImp(AssessmentImp assessmentImp) {
        this.assessmentImp = assessmentImp;
    }

    @Override
    protected void initView() {
        mTvDetail.setText(Html.fromHtml("正在获取您的待测心理测评，请稍等片刻!"));
        // The result comes back asynchronously through setDate or errorDiss.
        mPresenter.queryAssessment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_assessment;
    }


    @OnClick(R.id.tv_commit)
    public void goAssessementDetail() {
        // getAssessModel never returns null but yields an empty model before data arrives, so a
        // null or empty title means nothing was loaded and the tap only closes the dialog.
        if(!TextUtils.isEmpty(mPresenter.getAssessModel().getTitle())){
            ARouter.getInstance().build("/assess/activity/detail")
                    .withString("assessmentId", "" + mPresenter.getAssessModel().getId())
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                    .navigation(mContext, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Dismisses only once the target screen is reached, so the dialog
                            // stays open if navigation never arrives.
                            dismiss();
                        }

                    });
        }else {
            dismiss();
        }

    }

    @OnClick(R.id.img_close)
    public void clickClose() {
        dismiss();
    }

    @Override
    public void setDate() {
        mTvDetail.setText(Html.fromHtml("您有“<font color=#00A9FF>《" + mPresenter.getAssessModel().getTitle() + "》</font>”心理测评需要您完成!"));
        mTvCommit.setText("立即测评");
    }

    @Override
    public void errorDiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener runs before the framework dismissal on every path, including close, commit
        // and query failure.
        if(assessmentImp!=null){
            assessmentImp.assessDis();
        }
        super.dismiss();
    }

    public  interface AssessmentImp{
        void assessDis();
    }
}
