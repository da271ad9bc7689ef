/*
 * Shows an update prompt with the version and release notes taken from the "version" and "detail"
 * arguments. Cancel dismisses the dialog. Commit installs the package through AppUtil, or, on
 * Android 8.0 and later when the app may not yet install packages, opens the system settings page
 * to grant that permission. newInstance sets no arguments, so without them the version label is
 * hidden and a default message is shown.
 */
package com.raldaren.module_common.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.R2;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_common.util.ParamerUtil;

public class UpdateDialog extends BaseDialogFragment {

    @BindView(R2.id.tv_version)
    TextView mTvVersion;
    @BindView(R2.id.tv_detail)
    TextView mTvDedail;

    public static UpdateDialog newInstance() {
        UpdateDialog dialog = new UpdateDialog();
        return dialog;
    }

    @Override
    protected void initView() {

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            window.setLayout( WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT );
            window.setGravity(Gravity.CENTER);
        }

        String version = "";
        String detail = "";
        if (getArguments() != null) {

            version = getArguments().getString("version");
            detail = getArguments().getString("detail");
        }
        // An empty or missing version hides the label; otherwise it reads, for example, "V 2.1.0".
        if (!TextUtils.isEmpty(version)) {
            mTvVersion.setText("V "+version);
        } else {
            mTvVersion.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detail)) {
            // A newline after each closing paragraph tag puts a line break between paragraphs in
            // the text handed to getTextFromHtml.
            String text2 = detail.replaceAll("</p>","</p>\n");

            String text = ParamerUtil.getTextFromHtml(text2);

            // trim removes the trailing newline left after the last paragraph.
            mTvDedail.setText(text.trim());
        } else {

            mTvDedail.setText("新版本已经准备好啦！\n动动手指更新一下吧");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }


    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }


    @OnClick(R2.id.tv_commit)
    public void commitClick() {


        // canRequestPackageInstalls exists only from API 26, so the version check short-circuits
        // first; on older versions the install goes straight ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !mContext.getPackageManager().canRequestPackageInstalls()) {
            // The dialog stays open here, so the user can tap commit again after granting the
            // permission.
            goSettingIntent();
        } else {
            installApk();
        }

    }

    @OnClick(R2.id.tv_cancel)
    public void cancelClick() {
        dismiss();
    }


    public void installApk() {
        AppUtil.installApk();
        dismiss();
    }



    public void goSettingIntent() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start even when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The package URI opens the settings entry for this app.
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        mContext.startActivity(intent);


    }
}
