/*
 * Result dialog that compares flowerCount with selectFlowerCount and leafCount with
 * selectLeafCount. It shows which pair matched, derives a score of 100, 50 or 0, and uploads the
 * score with the seconds through the presenter. All five values arrive as router arguments. Close
 * and again both dismiss and call finishActivityList on the application. The rank button opens the
 * ranking dialog on top.
 */
package com.raldaren.module_focus.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_focus.R2;

@Route(path = "/focus/dialog/result")
public class FocusResultDialog extends BaseDialogFragment<FocusResultContract.FocusResultView,FocusResultContract.FocusResultPresenter> {

    @BindView(R2.id.img_top)
    ImageView mImageTop;
    @BindView(R2.id.tv_result)
    TextView mTvResult;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_flower_right)
    TextView mTvFlowerRight;
    @BindView(R2.id.tv_flower_error)
    TextView mTvFlowerError;
    @BindView(R2.id.tv_leaf_right)
    TextView mTvLeafRight;
    @BindView(R2.id.tv_leaf_error)
    TextView mTvLeafError;
    @BindView(R2.id.rel_flower)
    RelativeLayout mRelFlower;
    @BindView(R2.id.rel_leaf)
    RelativeLayout mRelLeaf;


    /**
     * These are set from the fragment arguments by the router injector, keyed by field name; they
     * stay 0 when absent.
     */
    @Autowired
    int flowerCount;
    @Autowired
    int leafCount;
    @Autowired
    int selectFlowerCount;
    @Autowired
    int selectLeafCount;
    @Autowired
    int second;

    @Override
    protected FocusResultContract.FocusResultPresenter createPresenter() {
        return new FocusResultPresenterIml();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,com.raldaren.module_focus.R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window=getDialog().getWindow();
        // Touching outside does not close the dialog, so it normally closes through its buttons.
        getDialog().setCanceledOnTouchOutside(false);
        if(window!=null){
            window.setWindowAnimations(com.raldaren.module_common.R.style.dialog_bottom_in);
            // The window is 75% of the screen width, and its height wraps the content.
            window.setLayout((int)(QMUIDisplayHelper.getScreenWidth(mContext)*0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        // Stays 0 when neither pair matches, because the final else never assigns it.
        int score=0;

        // Both pairs match: score 100 and both error rows are GONE, so only the correct counts
        // show.
        if(flowerCount==selectFlowerCount&&leafCount==selectLeafCount){
            GlideUtil.load(mContext,com.raldaren.module_focus.R.mipmap.focus_right,mImageTop);
            mTvResult.setText("恭喜！全部正确");
            mTvResult.setTextColor(ContextCompat.getColor(mContext,com.raldaren.module_focus.R.color._7BD032));
            mRelFlower.setVisibility(View.GONE);
            mRelLeaf.setVisibility(View.GONE);
            mTvFlowerRight.setText(flowerCount+"");
            mTvLeafRight.setText(leafCount+"");
            score=100;
        }else if(flowerCount==selectFlowerCount){
            mImageTop.setImageResource(com.raldaren.module_focus.R.mipmap.focus_error);
            mTvResult.setText("遗憾！树叶数量有错误");
            mTvResult.setTextColor(ContextCompat.getColor(mContext,com.raldaren.module_focus.R.color._FE6270));
            mRelFlower.setVisibility(View.INVISIBLE);
            mRelLeaf.setVisibility(View.VISIBLE);
            mTvLeafError.setText(selectLeafCount+"");
            mTvFlowerRight.setText(flowerCount+"");
            mTvLeafRight.setText(leafCount+"");
            mTvLeafRight.setBackground(ContextCompat.getDrawable(mContext,com.raldaren.module_focus.R.drawable.round_10_feb504));
            score=50;
        }else if(leafCount==selectLeafCount){
            mImageTop.setImageResource(com.raldaren.module_focus.R.mipmap.focus_error);
            mTvResult.setText("遗憾！花朵数量有错误");
            mTvResult.setTextColor(ContextCompat.getColor(mContext,com.raldaren.module_focus.R.color._FE6270));
            mRelFlower.setVisibility(View.VISIBLE);
            mRelLeaf.setVisibility(View.INVISIBLE);
            mTvFlowerError.setText(selectFlowerCount+"");
            mTvFlowerRight.setText(flowerCount+"");
            mTvLeafRight.setText(leafCount+"");
            mTvFlowerRight.setBackground(ContextCompat.getDrawable(mContext,com.raldaren.module_focus.R.drawable.round_10_feb504));
            score=50;
        }else{
            mImageTop.setImageResource(com.raldaren.module_focus.R.mipmap.focus_error);
            mTvResult.setText("遗憾！花朵和树叶数量有错误");
            mTvResult.setTextColor(ContextCompat.getColor(mContext,com.raldaren.module_focus.R.color._FE6270));
            mRelFlower.setVisibility(View.VISIBLE);
            mRelLeaf.setVisibility(View.VISIBLE);
            mTvLeafError.setText(selectLeafCount+"");
            mTvFlowerError.setText(selectFlowerCount+"");
            mTvFlowerRight.setText(flowerCount+"");
            mTvLeafRight.setText(leafCount+"");
            mTvFlowerRight.setBackground(ContextCompat.getDrawable(mContext,com.raldaren.module_focus.R.drawable.round_10_feb504));
            mTvLeafRight.setBackground(ContextCompat.getDrawable(mContext,com.raldaren.module_focus.R.drawable.round_10_feb504));
        }

        mTvTime.setText("专注时长："+second+"s");
        // Uploaded each time initView runs, with the score and seconds turned into strings.
        mPresenter.resultUpload(score+"",second+"");

    }

    @OnClick(R2.id.img_close)
    public void onClose(){
        dismiss();
        ExApplication.getInstance().finishActivityList();
    }

    /**
     * Does the same as onClose.
     */
    @OnClick(R2.id.img_again)
    public void onClickAgain(){
        dismiss();
        ExApplication.getInstance().finishActivityList();
    }

    /**
     * Gets the ranking dialog through its router path and shows it with this dialog's fragment
     * manager and tag. It shows nothing when the fragment manager is null.
     */
    @OnClick(R2.id.img_rank)
    public void onRankClick(){
        // The cast requires that path to resolve to a FocusRankDialog.
        FocusRankDialog rankDialog=(FocusRankDialog)ARouter.getInstance().build("/focus/dialog/tank").navigation();
        if(getFragmentManager()!=null){
            rankDialog.show(getFragmentManager(),getTag());
        }
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_focus.R.layout.focus_result_dialog;
    }
}
