/*
 * Runs the settings screen: initView shows or hides the account rows from the stored user id and
 * the ishas extra, shows the saved push preference and measures the cache directory. Each
 * clickable row opens another route, flips the "jpush" preference, clears the cache after
 * confirmation, or hands work to SettingPresenterImpl. The presenter answers through the
 * SettingView callbacks here: LoginOutFinsh after logout, and the update dialogs during a version
 * check that getPermissions starts.
 */
package com.raldaren.module_mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.UpdateDialog;
import com.raldaren.module_common.download.DownLoadDialog;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.model.LoginOutEvent;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/activity/setting")
public class SettingActivity extends MyBaseActivity<SettingContract.SettingView, SettingContract.SettingPresenter>  implements SettingContract.SettingView {
    @BindView(R2.id.qmui_top_bar)       QMUITopBar  mTopBar;
    @BindView(R2.id.tv_cache)           TextView    mTvCache;
    @BindView(R2.id.tv_cancel)          TextView    mTvCancel;
    @BindView(R2.id.tv_login_out)       TextView    mTvLoginOut;
    @BindView(R2.id.tv_mine_detail)     TextView    mTvMineDetail;
    @BindView(R2.id.tv_notice)          TextView    mTvNotice;
    /**
     * Set from the "ishas" extra; 0 hides the account-cancel row, and any other value shows it for
     * a logged-in user.
     */
    @Autowired int ishas;
    /**
     * Passed on to the logout route by goCancel; null when the caller supplied no "phone" extra.
     */
    @Autowired String phone;


    @Override
    protected SettingContract.SettingPresenter createPresenter() {
        return new SettingPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void initView() {
        mTopBar.setTitle("系统设置");

        // An empty or null user id counts as logged out and hides all three account rows; for a
        // logged-in user tv_cancel is still hidden when ishas is 0. Example: user id present and
        // ishas 1 makes all three rows visible.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            mTvLoginOut.setVisibility(View.GONE);
            mTvMineDetail.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);

        } else {
            mTvLoginOut.setVisibility(View.VISIBLE);
            mTvMineDetail.setVisibility(View.VISIBLE);

            if (ishas == 0){
                mTvCancel.setVisibility(View.GONE);
            }else{
                mTvCancel.setVisibility(View.VISIBLE);
            }

        }

        // A missing "jpush" key defaults to true, so a fresh install shows the push setting as on.
        if (SharedPreferencesUtil.getInstance(mContext).getBoolean("jpush",true)) {
            mTvNotice.setText("已开启");
        } else {
            mTvNotice.setText("已关闭");
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getFileSize();
    }

    private void getFileSize(){
        // FileUtil.getSize receives a one-element array holding FileUtil.getFileDir, the same
        // directory delFile passes to FileUtil.delFile.
        long size = FileUtil.getSize(new File[]{FileUtil.getFileDir()});
        setmTvCache(size);
    }

    /**
     * Divides by 1000 twice with integer truncation, then compares against 1024: 5,000,000 bytes
     * gives kb 5000 and mb 5, shown as "5MB"; 500,000 gives "500KB"; 1,500,000 truncates to "1MB";
     * 2,000,000,000 gives mb 2000, above 1024, so 2000 / 1000 shows "2GB".
     */
    public void setmTvCache(long cache){
        long kb = cache / 1000;
        long mb = kb / 1000;

        if(mb > 1024){
            mTvCache.setText(mb / 1000+ "GB");
        }else if(kb > 1024){
            mTvCache.setText(mb+ "MB");
        }else{
            mTvCache.setText(kb+ "KB");
        }
    }

    @OnClick(R2.id.tv_mine_detail)
    public void goMineDetail() {
        // Same login guard as goCancel: with no user id it only shows a toast and never navigates.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId()))
        {
            showToast("您还没有登陆");
            return;
        }

        ARouter.getInstance()
                .build("/mine/activity/minedetail")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(SettingActivity.this))
                .navigation(SettingActivity.this);
    }

    @OnClick(R2.id.tv_about_mine)
    public void AboutMine(){
        ARouter.getInstance()
                .build("/mine/activity/about")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(SettingActivity.this))
                .navigation(SettingActivity.this);
    }

    @OnClick(R2.id.tv_check_update)
    public void checkUpdate(){
        // Clicking update first goes through the install-permission check; the version check
        // itself starts in getPermissions.
        getPermissions();
    }

    @OnClick(R2.id.tv_cancel)
    public void goCancel(){
        if (TextUtils.isEmpty(UserInfoUtil.getUserId()))
        {
            showToast("您还没有登陆");
            return;
        }
        //启动账号注销
        ARouter.getInstance()
                .build("/mine/activity/logout")
                .withString("phone",phone)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(SettingActivity.this))
                .navigation(SettingActivity.this);
    }

    /**
     * The click only asks the presenter; clearing the user and leaving the screen happen in
     * LoginOutFinsh.
     */
    @OnClick(R2.id.tv_login_out)
    public void loginOut() {
        //登出或切换账号
        mPresenter.logOutOrSwitch();
    }



    @OnClick(R2.id.lin_clear)
    public void delFile() {
        // Nothing is removed until the user confirms; onCancel does nothing.
        showDialog("提示", "确定要删除所有缓存？缓存音乐及图片均会被清除。", "取消", "确定", new DialogCallBack() {
            @Override
            public void onCommit(Object o) {
                // After deletion the size is measured again instead of assumed zero, so the label
                // shows whatever remains in the directory.
                FileUtil.delFile(FileUtil.getFileDir());
                long size = FileUtil.getSize(new File[]{FileUtil.getFileDir()});
                setmTvCache(size);
                showToast("清除成功");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R2.id.go_mark)
    public void goMark() {
        AppUtil.goToMarket();
    }

    @OnClick(R2.id.lin_notice)
    public void changeNotice() {
        // Each click flips the stored flag and the label together; as the toast says, the new
        // value takes effect on the next app start.
        if (SharedPreferencesUtil.getInstance(mContext).getBoolean("jpush",true)) {
            SharedPreferencesUtil.getInstance(mContext).putSP("jpush", false);
            mTvNotice.setText("已关闭");
            showToast("下次启动时将不会启动消息推送功能，您可以现在重启app");
        } else {
            SharedPreferencesUtil.getInstance(mContext).putSP("jpush", true);
            mTvNotice.setText("已开启");
            showToast("下次启动时将会启动消息推送功能，您可以现在重启app");
        }
    }

    @Override
    public void LoginOutFinsh() {
        // Stored user info is cleared before LoginOutEvent and UserImageEvent are posted, so
        // subscribers reacting to them find no user; then onBackPressed closes the screen.
        UserInfoUtil.clearUserInfo();
        EventBus.getDefault().post(new LoginOutEvent());
        EventBus.getDefault().post(new UserImageEvent());
        onBackPressed();
    }

    @Override
    public void showUpdateDialog() {
        showDialog("发现新版本","我有新版本啦，快快升级吧", "取消", "确定", new DialogCallBack() {
            @Override
            public void onCommit(Object o) {
                // Only a confirm reaches the presenter's newest call; cancelling ends the update
                // flow.
                mPresenter.newest();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    public void getPermissions() {
        // From API 26, installing a downloaded APK needs the unknown-sources permission, so the
        // version check starts only when canRequestPackageInstalls is true; otherwise a dialog
        // offers the settings page and this click starts no check. Below API 26 the check runs at
        // once with the installed version code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                //有安装未知来源应用权限
                mPresenter.isNewVersion(AppUtil.getVersionCode());
            } else {
                //无安装未知来源应用权限，引导用户开启
                new QMUIDialog.MessageDialogBuilder(SettingActivity.this)
                        .setTitle("申请权限")
                        .setMessage("APP安装权限被禁止了，这会导致自动安装功能不可用，是否手动申请？")
                        .addAction("是", (dialog, index) -> {
                            dialog.dismiss();
                            goSettingIntent();//申请安装APP权限
                        }).addAction("否", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                        .show();
            }
        } else {
            //8.0以下版本,直接进入检测更新流程
            mPresenter.isNewVersion(AppUtil.getVersionCode());
        }
    }


    /**
     * 跳转到设置页面
     */
    public void goSettingIntent() {
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES with a "package:" URI for this app opens its own
        // install-permission entry; FLAG_ACTIVITY_NEW_TASK lets the start succeed even if mContext
        // is not an Activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    @Override
    public void showDownLoadDiaolg(String url) {
        // Shows the download dialog for the presenter-supplied url under this activity's TAG.
        DownLoadDialog.newInstance(url).show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void showUpdatedDiaolg(String versioncode, String content) {
        UpdateDialog a = UpdateDialog.newInstance();
        // The version code and change text travel to the dialog as its "version" and "detail"
        // arguments.
        Bundle bundle =new Bundle();
        bundle.putString("version",versioncode);
        bundle.putString("detail",content);
        a.setArguments(bundle);
        a.show(getSupportFragmentManager(), TAG);

    }
}
