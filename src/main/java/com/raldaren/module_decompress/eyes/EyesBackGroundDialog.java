/*
 * A title-less dialog in the gray style that shows the dialog_back_eyes layout. Tapping
 * cons_comment only dismisses it. initView is empty and there is no presenter, so it adds no
 * window sizing or placement of its own.
 */
package com.raldaren.module_decompress.eyes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

@Route(path = "/decompress/dialog/eye/back")
public class EyesBackGroundDialog extends BaseDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {

    }

    @OnClick(R2.id.cons_comment)
    public void onCommentClick() {
        // Reached through the listener that EyesBackGroundDialog_ViewBinding puts on cons_comment.
        dismiss();
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_back_eyes;
    }
}
