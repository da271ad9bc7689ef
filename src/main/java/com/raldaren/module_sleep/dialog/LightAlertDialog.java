/*
 * Shows a small centred notice, 200 dp wide, that closes through its button or a back press;
 * touches outside it are ignored.
 */
package com.raldaren.module_sleep.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_sleep.R;

/**
 * <p>Description : 灯光提示框</p>
 */
@Route(path = "/sleep/dialog/light")
public class LightAlertDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ScreenUtil.dip2px(200), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // Only outside touches are blocked; cancelability by back press is left as it is.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sleep_light;
    }

    /**
     * The only in-dialog control that closes the notice.
     */
    @OnClick(R.id.tv_diss)
    public void onTvDiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
