/*
 * Bottom-sheet dialog that lists options from a parcelable list passed in the arguments under
 * bottomList. initView sizes the window to full width at the bottom, fills the shared list and
 * refreshes the adapter. Tapping a row reports that item's own position value and title to the
 * DialogInterface and then dismisses. The cancel view only dismisses.
 */
package com.raldaren.module_common.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.dialog.adapter.BottomDialogAdapter;
import com.raldaren.module_common.dialog.bean.BottomSheetBean;
import com.raldaren.module_common.dialog.interfaces.DialogInterface;

import java.util.ArrayList;

public class BottomDialog extends BaseDialogFragment {
    @BindView(R.id.recy_bottom)
    RecyclerView mRecyBottom;
    DialogInterface dialogInterface;
    BottomDialogAdapter dialogAdapter;
    /**
     * The same list instance is handed to the adapter and filled only afterwards, followed by
     * notifyDataSetChanged.
     */
    ArrayList<BottomSheetBean> list = new ArrayList<>();
    BaseAdapterImpl impl;
    /**
     * Arguments carrying bottomList must be set separately for any rows to appear.
     */
    public static BottomDialog newInstance(DialogInterface dialogInterface) {
        BottomDialog bottomDialog = new BottomDialog();
        bottomDialog.setDialogInterface(dialogInterface);
        return bottomDialog;
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width fills the screen and height wraps the rows, anchored to the bottom edge.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        impl = new BaseAdapterImpl() {
            @Override
            public void ItemClick(int possition) {
                // Reports the item's stored position value rather than the row index; for example,
                // row 0 holding position 3 reports 3. dialogInterface must be non-null here.
                dialogInterface.onItemClick(list.get(possition).getPossition(),list.get(possition).getTitle());
                dismiss();
            }

            @Override
            public void footShow() {

            }
        };
        dialogAdapter = new BottomDialogAdapter(mContext, R.layout.dialog_item_bottom, list, impl);
        mRecyBottom.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyBottom.setAdapter(dialogAdapter);
        // Without arguments the list stays empty; with arguments but no bottomList, the list is
        // cleared and shown empty.
        if(getArguments()!=null){
            list.clear();
            if(getArguments().getParcelableArrayList("bottomList")!=null){
                list.addAll(getArguments().getParcelableArrayList("bottomList"));
            }
            dialogAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_diss)
    public void onCancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        impl=null;
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window animation is applied here, while layout and gravity are set in initView.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
