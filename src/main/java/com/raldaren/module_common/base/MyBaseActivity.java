/*
 * Abstract base activity that adds shared UI helpers on top of the MVP base: fade window
 * transitions, padding for the status and navigation bars, one reusable loading dialog, a single
 * assessment dialog at a time, runtime permission requests through AndPermission, and QMUI
 * message, text-input, single-choice and multi-choice dialogs. Permission requests report through
 * PermissionsCallBack. When a permission is permanently denied, the request falls through to
 * showPermissionDialog, which can open the app's system settings page via goAppSettingIntent. Each
 * dialog helper passes the user's input to the caller's callback and dismisses itself after a
 * button or choice. Closing the activity plays the module's left_in/left_out animations before the
 * normal finish.
 */
package com.raldaren.module_common.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.ViewGroup;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yanzhenjie.permission.AndPermission;
import com.raldaren.module_basic.mvpbase.ExBaseActivity;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.LoadingDialog;
import com.raldaren.module_common.dialog.AssessmentDialog;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.interfaces.DialogSelectCallBack;
import com.raldaren.module_common.interfaces.DialogSelectMoreCallBack;
import com.raldaren.module_common.interfaces.ItemClickCallBack;

public abstract class MyBaseActivity<V extends ExBaseView, P extends ExBasePresenter<V>> extends ExBaseActivity<V, P> {

    /**
     * The one loading dialog used by both showLoadingProgress overloads. It is created on the
     * first show and kept for reuse, so null means loading has never been shown.
     */
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void setTransition() {
        // All four window transitions use the same 300 ms fade, so entering, re-entering, leaving
        // and returning look alike.
        getWindow().setEnterTransition(new Fade().setDuration(300));
        getWindow().setReenterTransition(new Fade().setDuration(300));
        getWindow().setExitTransition(new Fade().setDuration(300));
        getWindow().setReturnTransition(new Fade().setDuration(300));
    }

    @Override
    protected boolean fitWindow() {
        return false;
    }

    /**
     * Pads the first child of the content view by the status bar height at the top and the
     * navigation bar height at the bottom, so the layout sits between the system bars. The content
     * view must already have a child, because getChildAt(0) is dereferenced directly.
     */
    @Override
    protected void fitsystemWindow() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)
                .setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoadingProgress() {
        // Reuses the existing dialog: if it is on screen it is dismissed first, its message is
        // cleared, and it is shown again. On first use a new dialog is created instead. The final
        // show() runs in both branches.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();
            mLoadingDialog.setMessage("");
            mLoadingDialog.show();
        } else {
            mLoadingDialog = new LoadingDialog(this);
        }

        mLoadingDialog.show();
    }

    @Override
    public void showLoadingProgress(String text) {
        // Same reuse pattern as the no-text overload, but the message becomes text. On first use,
        // text goes to the constructor rather than to setMessage.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();
            mLoadingDialog.setMessage(text);
            mLoadingDialog.show();
        } else {
            mLoadingDialog = new LoadingDialog(this, text);
        }
        mLoadingDialog.show();
    }


    @Override
    public void hideLoadingProgress() {
        // Does nothing when no loading dialog has been created yet.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void showAssessmentDialog() {
        // The application-wide flag keeps at most one assessment dialog on screen. It is cleared
        // before showing and set back only when the dialog reports assessDis, so repeated calls
        // while the dialog is open do nothing. getApplication() must be a CommBaseApplication or
        // the cast fails.
        if (((CommBaseApplication) getApplication()).isAssessShow()) {
            ((CommBaseApplication) getApplication()).setAssessShow(false);
            AssessmentDialog dialog = AssessmentDialog.newInstance();
            dialog.setAssessmentImp(new AssessmentDialog.AssessmentImp() {
                @Override
                public void assessDis() {
                    ((CommBaseApplication) getApplication()).setAssessShow(true);
                }
            });
            dialog.show(getSupportFragmentManager(), TAG);
        }
    }

    /**
     * @param permissions 授权权限
     */
    public void getPermissions(java.lang.String... permissions) {
        // Without a callback the outcome is not reported, but a permanent denial still brings up
        // showPermissionDialog.
        getPermissions(null, permissions);
    }

    /**
     * @param permissions 授权权限
     */
    public void getPermissions(java.lang.String[]... permissions) {
        // Group form without a callback; below API 23 it therefore has no visible effect.
        getPermissions(null, permissions);
    }

    /**
     * @param permissionsCallBack 授权回调
     * @param permissions         授权权限
     */
    public void getPermissions(PermissionsCallBack permissionsCallBack, java.lang.String... permissions) {
        // Runs the runtime request on this activity. Unlike the group overload there is no
        // API-level check here, and a permanent denial always leads to showPermissionDialog, whose
        // 否 button passes onDenied on to the callback.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(list -> {
                    if (permissionsCallBack != null)
                        permissionsCallBack.onGranted();
                })
                .onDenied(list -> {
                    // hasAlwaysDeniedPermission is true when a denied permission can no longer be
                    // asked for through the system prompt, so the user is offered the settings
                    // route instead of getting an immediate onDenied.
                    if (AndPermission.hasAlwaysDeniedPermission(this, list))
                        showPermissionDialog(permissionsCallBack);
                    else if (permissionsCallBack != null)
                        permissionsCallBack.onDenied();
                })
                .start();
    }

    /**
     * @param permissionsCallBack 授权回调
     * @param permissions         授权权限
     */
    public void getPermissions(PermissionsCallBack permissionsCallBack, java.lang.String[]... permissions) {
        // Runtime permissions exist only from API 23; on older versions they are granted at
        // install, so the callback gets onGranted at once without a request.
        if (Build.VERSION.SDK_INT >= 23)
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(list -> {
                        if (permissionsCallBack != null)
                            permissionsCallBack.onGranted();
                    })
                    .onDenied(list -> {
                        if (AndPermission.hasAlwaysDeniedPermission(this, list)) {
                            // 8.0 以下直接视为拒绝，不弹出设置提示
                            if (Build.VERSION.SDK_INT >= 26)
                                showPermissionDialog(permissionsCallBack);
                            else if (permissionsCallBack != null)
                                permissionsCallBack.onDenied();
                        } else if (permissionsCallBack != null) {
                            permissionsCallBack.onDenied();
                        }
                    })
                    .start();
        else if (permissionsCallBack != null)
            permissionsCallBack.onGranted();
    }


    /**
     * @param title      标题
     * @param msg        内容
     * @param s1         取消文字
     * @param s2         提交文字
     * @param dialogCall 按钮回调
     */
    public void showDialog(String title, String msg, String s1, String s2, DialogCallBack dialogCall) {
        // Defaults to letting a touch outside the dialog close it.
        showDialog(title, msg, s1, s2, dialogCall, true);
    }

    /**
     * @param title      标题
     * @param msg        内容
     * @param s1         取消文字
     * @param s2         提交文字
     * @param dialogCall 按钮回调
     */
    public void showDialog(String title, String msg, String s1, String s2, DialogCallBack dialogCall, boolean canceledOnTouchOutside) {
        // The first action (s1) reports onCancel and the second (s2) reports onCommit with an
        // empty string; both then dismiss the dialog. dialogCall is used without a null check, so
        // it must not be null.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(title)
                .setMessage(msg)
                .addAction(s1, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialogCall.onCancel();
                        dialog.dismiss();
                    }
                })
                .addAction(0, s2, 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialogCall.onCommit("");
                        dialog.dismiss();
                    }
                });
        // Closing by an outside touch goes through neither action listener, so no callback fires
        // in that case.
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
        builder.show();
    }

    /**
     * @param title       标题
     * @param placeholder 提示语句
     * @param callBack    内容
     */
    public void showEditTextDialog(String title, String placeholder, DialogCallBack callBack) {
        // A length of 0 leaves input unlimited.
        showEditTextDialog(title, placeholder, callBack, 0);
    }

    /**
     * @param title       标题
     * @param placeholder 提示语句
     * @param callBack    内容
     * @param length      输入限制
     */
    public void showEditTextDialog(String title, String placeholder, DialogCallBack callBack, int length) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle(title)
                .setPlaceholder(placeholder)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // An empty field commits the placeholder hint instead of an empty string.
                        // For example, with placeholder "name" and nothing typed, onCommit
                        // receives "name". The 取消 button only dismisses and calls nothing.
                        if (TextUtils.isEmpty(builder.getEditText().getText()))
                            callBack.onCommit(builder.getEditText().getHint());
                        else
                            callBack.onCommit(builder.getEditText().getText().toString());
                        dialog.dismiss();
                    }
                })
                .show();
        // The length filter is attached to the builder's edit text after show(). A length of 0 or
        // less leaves input unlimited, while 10 caps it at ten characters.
        if (length > 0)
            builder.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(length) {
            }});
    }

    /**
     * 单项选择Dialog
     *
     * @param content 数据
     */
    public void showSingleChoiceDialog(String[] content, int checked, DialogSelectCallBack itemClick) {
        // Defaults to letting a touch outside the dialog close it.
        showSingleChoiceDialog(content, checked, itemClick, true);
    }

    /**
     * 单项选择Dialog
     *
     * @param content 数据
     */
    public void showSingleChoiceDialog(String[] content, int checked, DialogSelectCallBack itemClick, boolean canceledOnTouchOutside) {
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        // checked marks the preselected row. A tap commits that row's index at once and dismisses
        // the dialog, so there is no confirm button.
        builder.setCheckedIndex(checked);
        builder.addItems(content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                itemClick.onCommit(which);
                dialog.dismiss();
            }
        });
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
        builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
    }


    /**
     * 多项选择弹窗
     *
     * @param content      选项数组
     * @param singleSelect 点击回调
     */
    public void showMultiChoiceDialog(String[] content, ItemClickCallBack singleSelect) {
        // Item taps are reported, but no 取消/提交 buttons are added because manySelectCall is null.
        showMultiChoiceDialog(content, null, singleSelect);
    }

    /**
     * 多项选择弹窗
     *
     * @param content         选项数组
     * @param manySelectCall  提交回调
     */
    public void showMultiChoiceDialog(String[] content, DialogSelectMoreCallBack manySelectCall) {
        // Only the buttons are added; item taps are not reported.
        showMultiChoiceDialog(content, manySelectCall, null);
    }

    /**
     * 多项选择弹窗
     *
     * @param content          选项数组
     * @param manySelectCall   提交回调
     * @param singleSelectCall 点击回调
     */
    public void showMultiChoiceDialog(String[] content, DialogSelectMoreCallBack manySelectCall, ItemClickCallBack singleSelectCall) {
        // No item starts checked.
        QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(this)
                .setCheckedItems(new int[]{})
                .addItems(content, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the tapped index only when a tap listener was given; the checked
                        // set itself is read only on 提交.
                        if (singleSelectCall != null)
                            singleSelectCall.itemClick(which);

                    }
                });
        // Buttons exist only when a submit callback is given; without one, the checked set is
        // never delivered to the caller.
        if (manySelectCall != null) {
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    manySelectCall.onCancel();
                    dialog.dismiss();
                }
            });
            builder.addAction("提交", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // getCheckedItemIndexes gives the rows checked at that moment; for example,
                    // with rows 0 and 2 ticked out of three, it gives [0, 2].
                    manySelectCall.onCommit(builder.getCheckedItemIndexes());
                    dialog.dismiss();
                }
            });
        }

        builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
    }

    /**
     * 多项多次选择弹窗，确认按钮为自定义回调
     *
     * @param content        选项数组
     * @param selectCallBack 选择回调
     */
    public void showNumerousMultiChoiceDialog(String[] content, DialogSelectMoreCallBack selectCallBack) {
        // Overload without a tap listener; taps are not reported.
        showNumerousMultiChoiceDialog(content, selectCallBack, null);
    }

    /**
     * 多项多次选择弹窗，确认按钮为自定义回调
     *
     * @param content        选项数组
     * @param selectCallBack 选择回调
     * @param itemClickCallBack  查看图例点击回调
     */
    public void showNumerousMultiChoiceDialog(String[] content, DialogSelectMoreCallBack selectCallBack, ItemClickCallBack itemClickCallBack) {
        // No item starts checked. Unlike showMultiChoiceDialog, both buttons are always
        // added, so selectCallBack must be non-null.
        QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(this)
                .setCheckedItems(new int[]{})
                .addItems(content, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemClickCallBack != null)
                            itemClickCallBack.itemClick(which);
                    }
                });
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                selectCallBack.onCancel();
                dialog.dismiss();
            }
        });
        builder.addAction("提交", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Commits whatever rows are checked when 提交 is pressed, which may be an empty set.
                selectCallBack.onCommit(builder.getCheckedItemIndexes());
                dialog.dismiss();
            }
        });

        builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
    }

    /**
     * 未同意指定授权
     *
     * @param permissionsCallBack 授权回调
     */
    public void showPermissionDialog(PermissionsCallBack permissionsCallBack) {
        // Offered after a permanent denial, giving the user a route to the settings page.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("申请权限")
                .setMessage("部分权限被禁止了，这会导致部分功能不可用，是否重新申请？")
                .addAction("是", (dialog, index) -> {
                    // "Yes" opens the settings screen; the permission is still denied, so no
                    // callback fires yet.
                    goAppSettingIntent();
                    dialog.dismiss();
                })
                .addAction("否", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // 否 ends the request as denied.
                        if (permissionsCallBack != null)
                            permissionsCallBack.onDenied();
                        dialog.dismiss();
                    }
                })
                .show();
    }


    public void goAppSettingIntent() {
        // Builds a package: URI from mContext's package name so the settings screen opens on this
        // app's details page. The NEW_TASK flag is added to the intent before starting it.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.mContext.getPackageName(), (String) null));

        this.mContext.startActivity(intent);
    }

    @Override
    public void finish() {
        // The animation pair is set before super.finish(), so every activity based on this class
        // leaves with the module's left_in/left_out animations.
        overridePendingTransition(com.raldaren.module_common.R.anim.left_in, com.raldaren.module_common.R.anim.left_out);
        super.finish();
    }

    @Override
    protected int getStatusBack() {
        return -1;
    }


}
