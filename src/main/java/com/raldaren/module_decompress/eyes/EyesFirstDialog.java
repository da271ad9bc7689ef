/*
 * A centred, title-less dialog of fixed size showing the dialog_first_eyes layout. initView sets
 * the window to 250 by 310 dp, converted to pixels with ScreenUtil.dip2px. Both the close icon and
 * the commit button only dismiss the dialog. It uses no presenter.
 */
package com.raldaren.module_decompress.eyes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

@Route(path = "/decompress/dialog/eye/first")
public class EyesFirstDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (null != window) {
            // The size is given in dp and converted to pixels, so the dialog keeps its physical
            // size across screen densities.
            window.setLayout(ScreenUtil.dip2px(250), ScreenUtil.dip2px(310));
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_eyes;
    }

    @OnClick(R2.id.img_close)
    public void onClickClose() {
        dismiss();
    }
    /**
     * Behaves the same as onClickClose: the commit tap only dismisses the dialog.
     */
    @OnClick(R2.id.tv_commit)
    public void onClickCommit() {
        dismiss();
    }
}
