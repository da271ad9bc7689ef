/*
 * Shows a fixed-size, untitled, centered dialog with a close icon and a commit button, and both of
 * them only dismiss it. It has no presenter and no data.
 */
package com.raldaren.module_decompress.heart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

/**
 * ARouter route path, so other modules can open this dialog by path without a direct class
 * reference.
 */
@Route(path = "/decompress/dialog/heart")
public class HeartFirstDialog extends BaseDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Sets the size to 250 by 290 dp, converted to pixels for the current screen density.
            // This is skipped when the dialog has no window.
            window.setLayout(ScreenUtil.dip2px(250), ScreenUtil.dip2px(290));
            window.setGravity(Gravity.CENTER);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_heart;
    }


    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }


    @OnClick(R2.id.img_close)
    public void onClickClose() {
        dismiss();

    }

    @OnClick(R2.id.tv_commit)
    public void onClickCommit() {
        dismiss();

    }
}
