/*
 * Dialog fragment, reachable at the router path below, that shows the ranking list. initView sizes
 * the window, hands the presenter's own list to the adapter, then asks the presenter to load. The
 * presenter fills that same list in place, so updateDialog only has to notify the adapter. An
 * empty or failed load closes the dialog with a toast.
 */
package com.raldaren.module_focus.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_focus.R;
import com.raldaren.module_focus.R2;
import com.raldaren.module_focus.adapter.FocusRankAdapter;

@Route(path = "/focus/dialog/tank")
public class FocusRankDialog extends BaseDialogFragment<FocusRankContract.FocusRankView,FocusRankContract.FocusRankPresenter> implements FocusRankContract.FocusRankView {

    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;

    FocusRankAdapter adapter;

    @Override
    protected FocusRankContract.FocusRankPresenter createPresenter() {
        return new FocusRankPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.focus_pai_hang_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the window uses the gray dialog style.
        setStyle(STYLE_NO_TITLE,R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window=getDialog().getWindow();
        if(window!=null){
            window.setWindowAnimations(com.raldaren.module_common.R.style.dialog_bottom_in);
            // The window is 75% of the screen width and 45% of its height; a 1080x1920 screen
            // gives 810x864 pixels.
            window.setLayout((int)(QMUIDisplayHelper.getScreenWidth(mContext)*0.75),(int)(QMUIDisplayHelper.getScreenHeight(mContext)*0.45));
            window.setGravity(Gravity.CENTER);
        }

        // The adapter holds the presenter's list by reference, so rows the presenter appends later
        // become visible after a notify, without passing a new list.
        adapter=new FocusRankAdapter(mContext,R.layout.item_focus_rank,mPresenter.getRateList());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The load starts last because its callback calls updateDialog, which dereferences
        // adapter.
        mPresenter.getRankList();
    }

    @OnClick(R2.id.img_close)
    public void onClose(){
        dismiss();
    }

    @Override
    public void dismissDialog() {
        dismiss();
        // The toast is shown after dismiss, telling the user there is no ranking yet.
        showToast("暂无排行，请先进行专注力训练");
    }

    @Override
    public void updateDialog() {
        adapter.notifyDataSetChanged();
    }
}
