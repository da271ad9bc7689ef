/*
 * Shows a two-row quiz in which three flower counts and three leaf counts are offered, one in each
 * row being the true value from the arguments and two being nearby decoys. initView fills both
 * rows with the true value in a random slot. Each tap highlights one slot, parses its text into
 * selectFlowerCount or selectLeafCount, and calls checkSure to recolour the commit button. Once
 * both picks exist, onCommit opens the result dialog with the true counts, the picks and second,
 * then dismisses this one.
 */
package com.raldaren.module_focus.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_focus.R;
import com.raldaren.module_focus.R2;

import java.util.Random;

@Route(path = "/focus/dialog/result/edit")
public class FocusResultEditDialog extends BaseDialogFragment {

    @BindView(R2.id.tv_flower_1)
    TextView mTvFlower1;
    @BindView(R2.id.tv_flower_2)
    TextView mTvFlower2;
    @BindView(R2.id.tv_flower_3)
    TextView mTvFlower3;
    @BindView(R2.id.tv_leaf_1)
    TextView mTvLeaf1;
    @BindView(R2.id.tv_leaf_2)
    TextView mTvLeaf2;
    @BindView(R2.id.tv_leaf_3)
    TextView mTvLeaf3;
    @BindView(R2.id.tv_commit)
    TextView mTvCommit;
    @Autowired
    int flowerCount;
    @Autowired
    int leafCount;
    /**
     * Not used by the quiz itself; it is only forwarded to the result dialog in goResult.
     */
    @Autowired
    int second;
    /**
     * NOT_CHOSEN means nothing has been chosen yet; 0 can be a choice. Both checkSure and onCommit
     * depend on this.
     */
    private static final int NOT_CHOSEN = Integer.MIN_VALUE;
    /**
     * Set by the flower taps to the number parsed from the tapped slot, so it may equal a decoy.
     */
    int selectFlowerCount = NOT_CHOSEN;
    int selectLeafCount = NOT_CHOSEN;
    Random random = new Random();

    @Override
    public int getLayoutId() {
        return R.layout.focus_result_edit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the framework builds the dialog, so the no-title gray style
        // takes effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        // A tap outside the dialog does not dismiss it, so a stray touch does not lose the picks.
        getDialog().setCanceledOnTouchOutside(false);
        if(window != null){
            window.setWindowAnimations(com.raldaren.module_common.R.style.dialog_bottom_in);
            // Width is three quarters of the screen, truncated: a 1080-pixel screen gives 810.
            // Height wraps the content.
            window.setLayout((int) (QMUIDisplayHelper.getScreenWidth(mContext) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // nextInt(3) yields 0, 1 or 2, the slot index that receives the true count; the flower row
        // and the leaf row draw their slots independently.
        setFlowerTv(random.nextInt(3));
        setLeafTv(random.nextInt(3));
    }

    /**
     * Fills the flower slots. The first distractor is always 1 to 3 above the true count, and the
     * second comes from getRandom. Example: with flowerCount 5 and firstDecoy 7, secondDecoy is one
     * of 4, 6 or 8.
     */
    private void setFlowerTv(int trueSlot){
        int firstDecoy = flowerCount + random.nextInt(3) + 1;
        int secondDecoy = getRandom(firstDecoy, flowerCount);
        // Every slot is reset to the unselected background the tap handlers restore, so a refill
        // clears any earlier highlight.
        mTvFlower1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvFlower2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvFlower3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        // For slot 0 the true count goes in the first view; otherwise firstDecoy fills the
        // lower-numbered remaining view and secondDecoy the other.
        switch (trueSlot){
            case 0:
                mTvFlower1.setText(flowerCount + "");
                mTvFlower2.setText(firstDecoy + "");
                mTvFlower3.setText(secondDecoy + "");
                break;
            case 1:
                mTvFlower2.setText(flowerCount + "");
                mTvFlower1.setText(firstDecoy + "");
                mTvFlower3.setText(secondDecoy + "");
                break;
            case 2:
                mTvFlower3.setText(flowerCount + "");
                mTvFlower1.setText(firstDecoy + "");
                mTvFlower2.setText(secondDecoy + "");
                break;
        }
    }
    /**
     * Fills the leaf slots like setFlowerTv, but firstDecoy may fall 1 to 3 below the count as
     * well as above it, so it can be zero or negative. Example: leafCount 2, a true coin and
     * nextInt 2 give 2 - 2 - 1 = -1, and getRandom(-1, 2) then accepts only 0 or 1.
     */
    private void setLeafTv(int trueSlot){
        int firstDecoy = 0;
        if(random.nextBoolean()){
            firstDecoy = leafCount - random.nextInt(3) - 1;
        }else {
            firstDecoy = leafCount + random.nextInt(3) + 1;
        }
        int secondDecoy = getRandom(firstDecoy, leafCount);
        mTvLeaf1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvLeaf2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvLeaf3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        // In slot 2 the decoys go in reverse view order compared with setFlowerTv: firstDecoy to
        // the second view and secondDecoy to the first.
        switch (trueSlot){
            case 0:
                mTvLeaf1.setText(leafCount + "");
                mTvLeaf2.setText(firstDecoy + "");
                mTvLeaf3.setText(secondDecoy + "");
                break;
            case 1:
                mTvLeaf2.setText(leafCount + "");
                mTvLeaf1.setText(firstDecoy + "");
                mTvLeaf3.setText(secondDecoy + "");
                break;
            case 2:
                mTvLeaf3.setText(leafCount + "");
                mTvLeaf2.setText(firstDecoy + "");
                mTvLeaf1.setText(secondDecoy + "");
                break;
        }
    }

    /**
     * Draws a value from the lower of 0 and decoy up to trueCount + 3. It retries until the value
     * differs from both decoy and trueCount and lies within 3 of decoy. Example: decoy 7 and
     * trueCount 5 accept only 4, 6 or 8.
     * Each retry is a recursive call.
     */
    private int getRandom(int decoy, int trueCount) {
        int low = Math.min(0, decoy);
        // nextInt throws IllegalArgumentException unless trueCount + 4 - low is positive, which
        // holds for any trueCount of -3 or more because low is at most 0.
        int candidate = low + random.nextInt(trueCount + 4 - low);
        // Each rejection recurses. The loop ends with probability one because, for a non-negative
        // trueCount and a decoy 1 to 3 away from it, as both callers supply, some value passes all
        // three tests.
        if(candidate == decoy){
            return getRandom(decoy, trueCount);
        }
        if(candidate == trueCount){
            return getRandom(decoy, trueCount);
        }
        if(Math.abs(decoy - candidate) > 3){
            return getRandom(decoy, trueCount);
        }
        return candidate;
    }

    @OnClick(R2.id.tv_flower_1)
    public void onFlower1() {
        // The tapped slot gets the selected background and the other two the unselected one, so
        // exactly one flower slot shows as chosen.
        mTvFlower1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_70b943));
        mTvFlower2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvFlower3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        // The choice is read back from the slot text, and a later tap in this row simply replaces
        // it.
        selectFlowerCount = Integer.parseInt(mTvFlower1.getText().toString());
        checkSure();
    }

    @OnClick(R2.id.tv_flower_2)
    public void onFlower2() {
        mTvFlower1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvFlower2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_70b943));
        mTvFlower3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        selectFlowerCount = Integer.parseInt(mTvFlower2.getText().toString());
        checkSure();
    }

    @OnClick(R2.id.tv_flower_3)
    public void onFlower3() {
        mTvFlower1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvFlower2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvFlower3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_70b943));
        selectFlowerCount = Integer.parseInt(mTvFlower3.getText().toString());
        checkSure();
    }

    @OnClick(R2.id.tv_leaf_1)
    public void onLeaf1() {
        mTvLeaf1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_70b943));
        mTvLeaf2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvLeaf3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        // parseInt accepts a leading minus sign, so a negative leaf decoy parses as a valid pick
        // instead of throwing.
        selectLeafCount = Integer.parseInt(mTvLeaf1.getText().toString());
        checkSure();
    }

    @OnClick(R2.id.tv_leaf_2)
    public void onLeaf2() {
        mTvLeaf1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvLeaf2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_70b943));
        mTvLeaf3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        selectLeafCount = Integer.parseInt(mTvLeaf2.getText().toString());
        checkSure();
    }

    @OnClick(R2.id.tv_leaf_3)
    public void onLeaf3() {
        mTvLeaf1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvLeaf2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_feb504));
        mTvLeaf3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_15_70b943));
        selectLeafCount = Integer.parseInt(mTvLeaf3.getText().toString());
        checkSure();
    }

    /**
     * The commit button turns green only when both a flower value and a leaf value have been
     * chosen.
     */
    private void checkSure(){
        if(selectLeafCount != NOT_CHOSEN && selectFlowerCount != NOT_CHOSEN){
            mTvCommit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_20_70b943));
        }else {
            // Reached only while either pick is still NOT_CHOSEN. No code resets the picks, so the
            // button stays green once both are made.
            mTvCommit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.login_bg_gray));
        }
    }

    @OnClick(R2.id.img_close)
    public void onClose() {
        dismiss();
        // Besides dismissing, this calls the application's finishActivityList; a commit, by
        // contrast, only replaces this dialog with the result dialog.
        ExApplication.getInstance().finishActivityList();
    }

    @OnClick(R2.id.tv_commit)
    public void onCommit() {
        // Uses the same test as checkSure, so a tap on the grey button does nothing.
        if(selectFlowerCount != NOT_CHOSEN && selectLeafCount != NOT_CHOSEN){
            goResult();
        }
    }

    private void goResult() {
        // For a fragment route, ARouter's navigation returns the target instance, cast here to
        // FocusResultDialog. The true counts and the picks travel as separate ints, so the result
        // dialog receives both.
        FocusResultDialog focusResultDialog = (FocusResultDialog) ARouter.getInstance().build("/focus/dialog/result").withInt("flowerCount", flowerCount).withInt("leafCount", leafCount).withInt("selectFlowerCount", selectFlowerCount).withInt("selectLeafCount", selectLeafCount).withInt("second", second).navigation();
        // Without a FragmentManager nothing is shown and this dialog stays open. Otherwise the
        // result dialog is shown under this dialog's tag before this one is dismissed.
        if (getFragmentManager() != null) {
            focusResultDialog.show(getFragmentManager(), getTag());
            dismiss();
        }
    }
}
