package com.raldaren.module_mine.eyesshield;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

public class EyesShieldDialog extends BaseDialogFragment {
    @BindView(R2.id.ll_main) ImageView mImgMain;

    public static EyesShieldDialog newInstance() {
        EyesShieldDialog dialog = new EyesShieldDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the translucent theme
        // without a title applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_translucent);
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The flags are assigned rather than OR-ed, which replaces any existing window flags;
        // NOT_TOUCHABLE together with NOT_FOCUSABLE lets touches and key input reach whatever lies
        // beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // API 26 (O) and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // earlier versions use TYPE_SYSTEM_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        getDialog().getWindow().setAttributes(layoutParams);
    }

    public ImageView getMainView() {
        return mImgMain;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_eyes;
    }
}
