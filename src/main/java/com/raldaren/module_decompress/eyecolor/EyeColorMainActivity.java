/*
 * Runs a five-question picture test. It fetches a list of items through the presenter, shows the
 * item at currentNum with its image and three candidate numbers, and records one answer per tap.
 * Each tap appends a CommitModel holding the item id and either the chosen number or 100 when the
 * no-see area is tapped, then advances currentNum. After the fifth answer the list is serialized
 * with Gson and sent through getResult. The returned model opens a result dialog, and dismissing
 * that dialog calls resetDate to start another round. The top bar's right button opens a separate
 * info dialog.
 */
package com.raldaren.module_decompress.eyecolor;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;
import com.raldaren.module_decompress.eyecolor.model.CommitModel;
import com.raldaren.module_decompress.eyecolor.model.EyeColorResultModel;
import com.raldaren.module_decompress.eyecolor.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/decompress/Activity/eyes/color")
public class EyeColorMainActivity extends MyBaseActivity<EyeColorContract.EyeColorView, EyeColorContract.EyeColorPresenter> implements EyeColorContract.EyeColorView {

    @Override
    protected EyeColorContract.EyeColorPresenter createPresenter() {
        return new EyeColorPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eye_color;
    }

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, QMUIDisplayHelper.getStatusBarHeight(mContext), 0, 0);
    }

    private void initView() {
        mTopBar.setTitle("色盲检测");
        mTopBar.setTitleGravity(Gravity.CENTER);
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The reference is kept so the button can be tinted after the fetch starts.
        imageButton = mTopBar.addRightImageButton(com.raldaren.module_decompress.R.mipmap.heart_right, com.raldaren.module_decompress.R.id.right_btn);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEyesDialog();
            }
        });
        // Starts the first fetch. Taps before it completes are ignored, because itemTvClick
        // returns while the presenter's list is still null.
        mPresenter.getNextImg();
        setImageColor(imageButton, com.raldaren.module_decompress.R.color.black);
    }

    private void showEyesDialog() {
        // The router builds the fragment from its path, and this cast expects a BaseDialogFragment
        // at that route.
        BaseDialogFragment dialogFragment = (BaseDialogFragment) ARouter.getInstance()
                .build("/decompress/dialog/eye/color")
                .navigation();
        dialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showEyeResultDialog(EyeColorResultModel eyeColorResultModel) {
        EyeColorResultDialog eyeColorDialog = (EyeColorResultDialog) ARouter.getInstance()
                .build("/decompress/dialog/eyes/color/result")
                .withInt("score", Integer.valueOf(eyeColorResultModel.getScore()))
                .withString("result", eyeColorResultModel.getResult())
                .navigation();
        // Dismissing the result dialog resets the test, so the next round uses a freshly fetched
        // list.
        eyeColorDialog.setImpl(this::resetDate);
        eyeColorDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void updateImage() {
        // Expects the presenter's list to hold at least currentNum + 1 items.
        ItemModel itemModel = mPresenter.getmCurrentModel().get(currentNum);
        // The counter is one-based, so currentNum 0 shows 1/5.
        mTvNum.setText((currentNum + 1) + "/5");
        GlideUtil.load(mContext, itemModel.getImg(), mImageNum);
        // The labels are updated only when the item has exactly three numbers; otherwise the
        // previous labels stay on screen.
        if (itemModel.getNumbers() == null || itemModel.getNumbers().size() != 3) return;
        mTvLeftNum.setText("" + String.valueOf(itemModel.getNumbers().get(0)));
        mTvMidNum.setText("" + String.valueOf(itemModel.getNumbers().get(1)));
        mTvRightNum.setText("" + String.valueOf(itemModel.getNumbers().get(2)));
    }

    /**
     * The index and answers are cleared before the refetch, so the refetch callback's updateImage
     * draws item 0.
     */
    public void resetDate() {
        currentNum = 0;
        list.clear();
        mPresenter.getNextImg();
    }

    @Override
    public void showResult(EyeColorResultModel model) {
        showEyeResultDialog(model);
    }

    QMUIAlphaImageButton imageButton;

    @BindView(R2.id.img_num)
    ImageView mImageNum;
    @BindView(R2.id.tv_left_num)
    TextView mTvLeftNum;
    @BindView(R2.id.tv_right_num)
    TextView mTvRightNum;
    @BindView(R2.id.tv_mid_num)
    TextView mTvMidNum;
    @BindView(R2.id.tv_num)
    TextView mTvNum;


    @OnClick(R2.id.tv_right_num)
    public void onRightTvClick() {
        itemTvClick(2);
    }

    @OnClick(R2.id.tv_left_num)
    public void onLeftTvClick() {
        itemTvClick(0);
    }

    @OnClick(R2.id.tv_mid_num)
    public void onMidTvClick() {
        itemTvClick(1);
    }

    @OnClick(R2.id.rel_no_see)
    public void onNoSeeClick() {
        itemTvClick(100);
    }

    /**
     * Answers collected in the current round, one per item, in display order.
     */
    List<CommitModel> list = new ArrayList<>();


    /**
     * Zero-based index of the item on screen; reaching 5 ends the round.
     */
    int currentNum = 0;

    /**
     * Takes a label position from 0 to 2, or 100 for no-see. Example: tapping the middle label on
     * the third item with numbers [12, 8, 5] adds a CommitModel with that item's id and 8, moves
     * currentNum from 2 to 3, and shows the fourth item.
     */
    public void itemTvClick(int i) {
        // Taps after the fifth answer are ignored until resetDate runs.
        if (currentNum > 4) return;
        if (mPresenter.getmCurrentModel() == null) return;
        // 100 means the number could not be seen
        if (i == 100) {
            list.add(new CommitModel(mPresenter.getmCurrentModel().get(currentNum).getId(), 100));
        } else {
            // A position past the end of the item's numbers is ignored and does not advance the
            // test.
            if (mPresenter.getmCurrentModel().get(currentNum).getNumbers() == null
                    || mPresenter.getmCurrentModel().get(currentNum).getNumbers().size() <= i) return;
            list.add(new CommitModel(mPresenter.getmCurrentModel().get(currentNum).getId(), mPresenter.getmCurrentModel().get(currentNum).getNumbers().get(i)));
        }
        currentNum++;
        // On the fifth answer currentNum reaches 5, so the answers are posted as a JSON array
        // instead of another item being shown.
        if (currentNum >= 5) {
            Gson gson = new Gson();
            mPresenter.getResult(gson.toJson(list));
        } else {
            updateImage();
        }
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
