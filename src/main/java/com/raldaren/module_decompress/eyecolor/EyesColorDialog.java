/*
 * Shows a fixed-size, centred dialog with no presenter, opened from the top bar's right button.
 * Its close and commit buttons both only dismiss it.
 */
package com.raldaren.module_decompress.eyecolor;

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

@Route(path = "/decompress/dialog/eye/color")
public class EyesColorDialog extends BaseDialogFragment {
    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // The size is 250 by 310 dp, converted to pixels.
            window.setLayout(ScreenUtil.dip2px(250), ScreenUtil.dip2px(310));
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_color_eyes;
    }


    @OnClick(R2.id.img_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R2.id.tv_commit)
    public void onClickCommit() {
        // Commit behaves exactly like close; nothing is sent or recorded.
        dismiss();
    }
}
