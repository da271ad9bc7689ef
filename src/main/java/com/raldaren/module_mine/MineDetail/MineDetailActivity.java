/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, bound phone,
 * WeChat binding, company and helpline. Nickname, sex and birthday edits are written to their
 * TextView at once and sent to the presenter through modifyUserInfo. The updateUserInfo view
 * callback reads getMineInfo() to fill every row. Avatar changes go through TakePhoto: the image
 * is picked, cropped and compressed, upLoadFile uploads it, and updateUserImg then reloads it and
 * posts an event. TakePhoto needs its lifecycle, activity-result and permission callbacks
 * forwarded from this activity, and WeChat binding runs ShareSDK authorization whose result
 * reaches the presenter on the main thread.
 */
package com.raldaren.module_mine.MineDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.mob.tools.utils.UIHandler;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.QRCodeDialog;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.interfaces.DialogSelectCallBack;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_common.model.UserInfoEvent;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/activity/minedetail")
public class MineDetailActivity extends MyBaseActivity<MineDetailContract.MineDetialView, MineDetailContract.MineDetailPresenter> implements MineDetailContract.MineDetialView, TakePhoto.TakeResultListener, InvokeListener, PlatformActionListener {

    /**
     * 顶部导航栏
     */
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;

    /**
     * 性别
     */
    @BindView(R2.id.tv_sex)
    TextView mTvSex;
    /**
     * 显示用户头像
     */
    @BindView(R2.id.img_user)
    ImageView mImageUser;
    /**
     * 用户昵称
     */
    @BindView(R2.id.tv_nick)
    TextView mTvNick;
    /**
     * 生日
     */
    @BindView(R2.id.tv_birthday)
    TextView mTvBirthday;
    /**
     * 电话
     */
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    /**
     * 微信绑定状态
     */
    @BindView(R2.id.tv_wechart)
    TextView mTvWechart;

    /**
     * 咨询电话
     */
    @BindView(R2.id.tv_consult_phone)
    TextView mTvConsultPhone;
    /**
     * 咨询电话布局
     */
    @BindView(R2.id.lin_consult_phone)
    LinearLayout mLinConsultPhone;
    /**
     * 所在单位
     */
    @BindView(R2.id.tv_unit)
    TextView mTvUnit;
    /**
     * 所在单位布局
     */
    @BindView(R2.id.lin_unit)
    LinearLayout mLinUnit;

    /**
     * 内容主体
     */

    @BindView(R2.id.lin_content)
    LinearLayout mLinContent;

    /**
     * 性别
     */
    String[] sex = {"男", "女"};

    /**
     * Created lazily by getTakePhoto(); onCreate calls that method, so the field is set before
     * loadUserImg reads it directly.
     */
    private TakePhoto takePhoto;
    /**
     * Held only when invoke() finds that the permission check must wait, so
     * onRequestPermissionsResult can resume that pending TakePhoto call.
     */
    private InvokeParam invokeParam;

    @Override
    protected MineDetailContract.MineDetailPresenter createPresenter() {
        return new MineDetailPresenterImpl();
    }

    //状态栏字体颜色
    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores TakePhoto's saved state and, through getTakePhoto(), creates the takePhoto
        // field; it runs after super.onCreate and before initView.
        getTakePhoto().onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /**
         * 显示用户头像
         */
        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, new RequestOptions().circleCrop());
        /**
         * 进入管理中心
         */
        mPresenter.inManageCenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置性别
     */
    @OnClick(R2.id.lin_sex)
    public void showSex() {
        //选择用户性别
        int position;
        // A label that is not exactly 男 after trimming, including an empty one, preselects index 1
        // (女).
        if (TextUtils.equals(mTvSex.getText().toString().trim(), "男")) {
            position = 0;
        } else {
            position = 1;
        }
        // The callback's position is the chosen index into sex, and the value sent is index + 1,
        // so 男 sends "1" and 女 sends "2". This matches updateUserInfo, where sex 1 shows 男 and any
        // other number shows 女. Only the sex argument carries a value.
        showSingleChoiceDialog(sex, position, new DialogSelectCallBack() {
            @Override
            public void onCommit(int position) {
                //修改用户信息
                mPresenter.modifyUserInfo("", "", (position + 1) + "");
                // The label changes right after the request is made, without waiting for the
                // presenter's result.
                mTvSex.setText(sex[position]);
            }
        });
    }

    /**
     * 设置昵称
     */
    @OnClick(R2.id.lin_nick)
    public void showNickName() {
        //创建输入用户昵称的对话框
        showEditTextDialog("请输入你的昵称", mTvNick.getText().toString(), new DialogCallBack<String>() {
            @Override
            public void onCommit(String nickName) {
                //设置用户昵称
                mTvNick.setText(nickName);
                //修改用户信息
                mPresenter.modifyUserInfo(nickName, "", "");
                //保存用户昵称
                UserInfoUtil.setUserNickName(nickName);
                //通知昵称已更新
                EventBus.getDefault().post(new UserInfoEvent(nickName));
            }

            // Cancelling leaves both the label and the nickname stored by UserInfoUtil unchanged.
            @Override
            public void onCancel() {

            }
        }, 10);
    }


    /**
     * 设置生日
     */
    @OnClick(R2.id.lin_birthday)
    public void showDatePicker() {
        // The picker opens on the date that DateUtil.string2Date1 parses from the current birthday
        // label.
        Date setDate = DateUtil.string2Date1(mTvBirthday.getText().toString().trim());
        final DatePicker dateTimePicker = new DatePicker(this);
        dateTimePicker.setCycleDisable(false);
        dateTimePicker.setOffset(2);
        dateTimePicker.setLabel("", "", "");
        dateTimePicker.setDividerVisible(false);
        dateTimePicker.setTopLineVisible(false);
        // The selectable range runs from 1900-01-01 to today's date, so a future birthday cannot
        // be picked.
        dateTimePicker.setRangeStart(1900, 1, 1);
        dateTimePicker.setRangeEnd(Integer.valueOf(DateUtil.getYear(new Date())), Integer.valueOf(DateUtil.getMonth(new Date())), Integer.valueOf(DateUtil.getDay(new Date())));
        dateTimePicker.setSelectedItem(Integer.valueOf(DateUtil.getYear(setDate)), Integer.valueOf(DateUtil.getMonth(setDate)), Integer.valueOf(DateUtil.getDay(setDate)));
        dateTimePicker.setTextColor(ContextCompat.getColor(mContext, R.color._656565));
        dateTimePicker.setUseWeight(true);
        dateTimePicker.setLabelTextColor(ContextCompat.getColor(mContext, R.color._656565));
        dateTimePicker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color._282828));
        dateTimePicker.setCancelTextColor(ContextCompat.getColor(mContext, R.color._282828));
        dateTimePicker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        dateTimePicker.getContentView().setBackgroundColor(Color.WHITE);
        // The picker's own buttons are replaced by this custom footer, so cancel and submit are
        // wired here by hand.
        View view = View.inflate(mContext, R.layout.date_time_dialog_bottom, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimePicker.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is rebuilt as year-month-day from the picker's selection, and that
                // trimmed text is then sent as the birthday, so the shown and sent values are the
                // same string.
                mTvBirthday.setText(dateTimePicker.getSelectedYear() + "-" + dateTimePicker.getSelectedMonth() + "-" + dateTimePicker.getSelectedDay());
                mPresenter.modifyUserInfo("", mTvBirthday.getText().toString().trim(), "");
                dateTimePicker.dismiss();
            }
        });
        dateTimePicker.setFooterView(view);

        // The custom header shows only the 请选择 title with 15dp padding above and below; the date
        // line is hidden.
        View headerView = View.inflate(mContext, R.layout.date_time_dialog_header, null);
        TextView tv_date_type = headerView.findViewById(R.id.tv_date_type);
        TextView tv_date = headerView.findViewById(R.id.tv_date);
        tv_date_type.setText("请选择");
        tv_date_type.setPadding(0, ScreenUtil.dip2px(mContext, 15), 0, ScreenUtil.dip2px(mContext, 15));
        tv_date.setVisibility(View.GONE);
        dateTimePicker.setHeaderView(headerView);
        dateTimePicker.setAnimationStyle(R.style.dialog_bottom_in);
        dateTimePicker.show();
    }

    /**
     * 换绑手机号
     */
    @OnClick(R2.id.lin_phone)
    public void changePhone() {
        // Passes the phone number currently shown under the key "phone", with the transition
        // options from OptionsCompatUtil, and navigates from this activity.
        ARouter.getInstance().build("/mine/activity/phonedetail").withString("phone", mTvPhone.getText().toString().trim()).withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(MineDetailActivity.this);
    }

    /**
     * 上传用户头像
     */
    @OnClick(R2.id.img_user)
    public void loadUserImg() {
        //压缩文件
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create(), true);
        // Compression set just above (max size 50 * 1024 = 51200, max pixel 800) applies to the
        // picked image. The crop output goes to a new file in FileUtil.getFileDir(), named by the
        // current time in milliseconds, so each pick writes a fresh file. The 1:1 aspect gives a
        // square image for the circle-cropped avatar, and setWithOwnCrop(false) keeps TakePhoto's
        // own crop screen out.
        File file = new File(FileUtil.getFileDir(), System.currentTimeMillis() + ".jpg");
        //从相册选取并裁剪
        takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(file)
                , new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false)
                        .create());
    }

    /**
     * TakePhoto calls this after pick, crop and compression. The compressed path is used when
     * compression ran, otherwise the original path, and that file is uploaded through the
     * presenter.
     */
    @Override
    public void takeSuccess(TResult result) {
        //照片路径
        String filePath = result.getImage().isCompressed() ? result.getImage().getCompressPath() : result.getImage().getOriginalPath();
        //上传照片
        mPresenter.upLoadFile(filePath);
    }

    /**
     * Failures and cancels are ignored, so the avatar stays as it was.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission that TakePhoto's requested method needs. WAIT means a system
        // request is under way, so the call is kept for onRequestPermissionsResult. The type is
        // returned to the TakePhotoInvocationHandler proxy built in getTakePhoto().
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its pending state into the same bundle before super runs, so onCreate
        // can restore it after the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and crop results arrive here, and TakePhoto must see them to reach takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system result into a permission type, and handlePermissionsResult then resumes
        // or drops the invokeParam saved in invoke().
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding TakePhotoImpl through TakePhotoInvocationHandler returns a proxy whose calls
            // go through invoke() first, which is how gallery picks get their permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void updateUserImg() {
        //上传成功后刷新界面
        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, new RequestOptions().circleCrop(), new GlideUtil.CallBack() {
            @Override
            public void callBackSuccess(Bitmap resource) {
                EventBus.getDefault().post(new UserImageEvent());
            }

            @Override
            public void callBackFailed() {

            }
        });
    }

    @Override
    public void updateUserInfo() {
        //绑定手机
        if (mPresenter.getMineInfo().getPhone() != null)
            mTvPhone.setText(mPresenter.getMineInfo().getPhone());

        //生日
        if (mPresenter.getMineInfo().getBirthday() != null) {
            // Phone and birthday keep their current text when the value is null, while the
            // nickname below is always overwritten.
            mTvBirthday.setText(mPresenter.getMineInfo().getBirthday());
        }
        //昵称
        mTvNick.setText(mPresenter.getMineInfo().getNickname());

        //性别
        if (mPresenter.getMineInfo().getSex() == 1) {
            // Sex 1 shows 男; any other value, such as 2 from showSex or 0, shows 女.
            mTvSex.setText("男");
        } else {
            mTvSex.setText("女");
        }
        // Binding state 0 shows 未绑定 and any other value shows 已绑定; onBindWeChart uses the same 0
        // test.
        if (mPresenter.getMineInfo().getIsBindWechat() == 0) {
            mTvWechart.setText("未绑定");
        } else {
            mTvWechart.setText("已绑定");
        }

        //如果单位为空则不显示
        if (TextUtils.isEmpty(mPresenter.getMineInfo().getCompany())) {
            // A null or empty company hides the whole row, including the click target that opens
            // the QR code dialog.
            mLinUnit.setVisibility(View.GONE);
        } else {
            mLinUnit.setVisibility(View.VISIBLE);
            mTvUnit.setText(mPresenter.getMineInfo().getCompany());
        }
        //如果咨询电话为空则不显示
        if (TextUtils.isEmpty(mPresenter.getMineInfo().getHelpline())) {
            // A null or empty helpline hides the row, so consultPhone cannot be reached without a
            // number.
            mLinConsultPhone.setVisibility(View.GONE);
        } else {
            mLinConsultPhone.setVisibility(View.VISIBLE);
            mTvConsultPhone.setText(mPresenter.getMineInfo().getHelpline());
        }


    }


    @Override
    public void updateWeChatNick(String nickName) {
        // Only the label changes; the nickName argument is not shown.
        mTvWechart.setText("已绑定");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 授权绑定微信
     */
    @OnClick(R2.id.lin_wechat)
    public void onBindWeChart() {
        // Runs only while the state is 0 (not bound); tapping the row when bound does nothing.
        if (mPresenter.getMineInfo().getIsBindWechat() == 0) {
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            // Any stored authorization is removed first, so showUser goes through a fresh
            // authorization instead of reusing old credentials.
            if (weixin.isAuthValid()) {
                weixin.removeAccount(true);
            }
            weixin.SSOSetting(false);  //使用SSO授权方式
            // Results come back to this activity's onComplete, onError or onCancel.
            weixin.setPlatformActionListener(this);
            // showUser(null) starts authorization and requests the authorizing user's own profile.
            weixin.showUser(null);
        }
    }

    /**
     * 授权返回监听
     *
     * @param platform
     * @param i
     * @param hashMap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        //切换到主线程后绑定微信
        Message message = new Message();
        // The map travels in message.obj, and the callback reads it back from the same Message and
        // hands it to the presenter unchanged. Returning true marks the message as handled.
        message.obj = hashMap;
        UIHandler.sendMessage(message, msg -> {
            mPresenter.bindWeChat((HashMap<String, Object>) message.obj);
            return true;
        });
    }

    /**
     * Authorization errors and cancels are ignored and leave the binding label as it is.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * 咨询电话
     */
    @OnClick(R2.id.lin_consult_phone)
    public void consultPhone() {
        // ACTION_DIAL only opens the dialer with tel: plus the helpline filled in, so the user
        // still confirms the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPresenter.getMineInfo().getHelpline())));
    }

    @OnClick(R2.id.lin_unit)
    public void clickLinUnit() {
        // Opens the QR code dialog for the user's company id, using the base activity's TAG as the
        // fragment tag.
        QRCodeDialog.newInstance(mPresenter.getMineInfo().getCompanyId()).show(getSupportFragmentManager(), TAG);
    }
}
