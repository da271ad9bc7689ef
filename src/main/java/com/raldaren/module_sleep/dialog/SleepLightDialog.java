/*
 * Shows a centred dialog with no title, using the dialog_sleep_light layout and the gray dialog
 * style. Its window is sized to dip2px(250) by dip2px(310), and it has no presenter.
 */
package com.raldaren.module_sleep.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;

import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_sleep.R;

public class SleepLightDialog extends BaseDialogFragment {

    @Override
    protected ExBasePresenter createPresenter() {
        // Returning null means the base class is given no presenter for this dialog.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, or the style is not
        // applied.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        // getWindow can return null, and in that case sizing and gravity are skipped.
        if (window != null) {
            window.setLayout(ScreenUtil.dip2px(250), ScreenUtil.dip2px(310));
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sleep_light;
    }

}
