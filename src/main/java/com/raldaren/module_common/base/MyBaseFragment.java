/*
 * Abstract fragment base that offers the same permission and dialog helpers as MyBaseActivity by
 * forwarding each call to its host activity. Every method first checks that the fragment has a
 * host, that the host is not finishing and that it is a MyBaseActivity. If any check fails, the
 * call is dropped silently and no callback ever fires. Dialogs and permission results therefore
 * belong to the host activity, using its window and its fragment manager.
 */
package com.raldaren.module_common.base;

import com.raldaren.module_basic.mvpbase.ExBaseFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.interfaces.DialogSelectCallBack;
import com.raldaren.module_common.interfaces.DialogSelectMoreCallBack;
import com.raldaren.module_common.interfaces.ItemClickCallBack;

public abstract class MyBaseFragment<V extends ExBaseView, P extends ExBasePresenter<V>> extends ExBaseFragment<V, P> {
    /**
     * @param permissions 授权权限
     */
    public void getPermissions(String... permissions) {
        // Raw cast to MyBaseActivity; the call reaches the activity overload that passes no
        // callback.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).getPermissions(permissions);
    }

    /**
     * @param permissions 授权权限
     */
    public void getPermissions(String[]... permissions) {
        // Group form. Since no callback is passed, below API 23 the call has no visible effect.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).getPermissions(permissions);
    }

    /**
     * @param permissionsCallBack 授权回调
     * @param permissions         授权权限
     */
    public void getPermissions(PermissionsCallBack permissionsCallBack, String... permissions) {
        // If the host check fails, permissionsCallBack gets neither onGranted nor onDenied, so
        // callers should not wait on it.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).getPermissions(permissionsCallBack, permissions);
    }

    /**
     * @param permissionsCallBack 授权回调
     * @param permissions         授权权限
     */
    public void getPermissions(PermissionsCallBack permissionsCallBack, String[]... permissions) {
        // Group form; below API 23 the activity answers onGranted without asking.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).getPermissions(permissionsCallBack, permissions);

    }

    @Override
    public void showAssessmentDialog() {
        // Goes through the activity and so shares the application-wide flag, which means a
        // fragment and its activity cannot show two assessment dialogs at once.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showAssessmentDialog();
    }

    /**
     * @param title      标题
     * @param msg        内容
     * @param s1         取消文字
     * @param s2         提交文字
     * @param dialogCall 按钮回调
     */
    public void showDialog(String title, String msg, String s1, String s2, DialogCallBack dialogCall) {
        // Uses the activity's five-argument overload, which lets an outside touch close the
        // dialog.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showDialog(title, msg, s1, s2, dialogCall);

    }

    /**
     * @param title      标题
     * @param msg        内容
     * @param s1         取消文字
     * @param s2         提交文字
     * @param dialogCall 按钮回调
     */
    public void showDialog(String title, String msg, String s1, String s2, DialogCallBack dialogCall, boolean canceledOnTouchOutside) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showDialog(title, msg, s1, s2, dialogCall, canceledOnTouchOutside);
    }


    /**
     * @param title       标题
     * @param placeholder 提示语句
     * @param callBack    内容
     */
    public void showEditTextDialog(String title, String placeholder, DialogCallBack callBack) {
        // The activity's three-argument form passes length 0, so input is unlimited, and an empty
        // field commits the placeholder.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showEditTextDialog(title, placeholder, callBack);

    }

    /**
     * 单项选择Dialog
     *
     * @param content 数据
     */
    public void showSingleChoiceDialog(String[] content, int checked, DialogSelectCallBack itemClick) {
        // The dialog closes as soon as a row is chosen, committing that row's index.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showSingleChoiceDialog(content, checked, itemClick);
    }

    /**
     * 单项选择Dialog
     *
     * @param content 数据
     */
    public void showSingleChoiceDialog(String[] content, int checked, DialogSelectCallBack itemClick, boolean canceledOnTouchOutside) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showSingleChoiceDialog(content, checked, itemClick, canceledOnTouchOutside);
    }


    /**
     * 多项选择弹窗
     *
     * @param content      选项数组
     * @param singleSelectCall 点击回调
     */
    public void showMultiChoiceDialog(String[] content, ItemClickCallBack singleSelectCall) {
        // Taps are reported, but no 提交 button is added.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showMultiChoiceDialog(content, singleSelectCall);
    }

    /**
     * 多项选择弹窗
     *
     * @param content          选项数组
     * @param manySelectCall   提交回调
     */
    public void showMultiChoiceDialog(String[] content, DialogSelectMoreCallBack manySelectCall) {
        // Only the buttons are added; taps are not reported.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showMultiChoiceDialog(content, manySelectCall);
    }

    /**
     * 多项选择弹窗
     *
     * @param content          选项数组
     * @param manySelectCall   提交回调
     * @param singleSelectCall 点击回调
     */
    public void showMultiChoiceDialog(String[] content, DialogSelectMoreCallBack manySelectCall, ItemClickCallBack singleSelectCall) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showMultiChoiceDialog(content, manySelectCall, singleSelectCall);
    }

    /**
     * 多项多次选择弹窗，确认按钮为自定义回调
     *
     * @param content        选项数组
     * @param selectCallBack 选择回调
     */
    public void showNumerousMultiChoiceDialog(String[] content, DialogSelectMoreCallBack selectCallBack) {
        // The activity always adds both buttons for this dialog, so selectCallBack must be
        // non-null.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showNumerousMultiChoiceDialog(content, selectCallBack);
    }

    /**
     * 多项多次选择弹窗，确认按钮为自定义回调
     *
     * @param content          选项数组
     * @param selectCallBack   选择回调
     * @param itemClickCallBack 图例回调
     */
    public void showNumerousMultiChoiceDialog(String[] content, DialogSelectMoreCallBack selectCallBack, ItemClickCallBack itemClickCallBack) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showNumerousMultiChoiceDialog(content, selectCallBack, itemClickCallBack);
    }

    /**
     * 未同意指定授权
     *
     * @param permissionsCallBack 授权回调
     */
    public void showPermissionDialog(PermissionsCallBack permissionsCallBack) {
        // 否 reports onDenied, while 是 goes to settings with no callback.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).showPermissionDialog(permissionsCallBack);
    }

    /**
     * 跳至设置
     */
    public void goAppSettingIntent() {
        // Opens this app's system settings page through the host activity's context.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MyBaseActivity)
            ((MyBaseActivity) getActivity()).goAppSettingIntent();
    }
}
