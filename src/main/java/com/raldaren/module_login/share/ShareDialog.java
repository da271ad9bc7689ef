/*
 * Bottom dialog that lets the user pick a share channel and hands that channel to OnekeyShare.
 * onCreate reads the share kind and content from the arguments and builds the six channel items.
 * initView docks the window at the bottom, lays the items out in a grid and resolves a local image
 * path. Tapping an item calls showShare, which builds either an image share or a web page share,
 * launches it and then dismisses the dialog. The cancel button only dismisses.
 */
package com.raldaren.module_login.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.model.ShareItemModel;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.ParamerUtil;
import com.raldaren.module_login.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers open this dialog through this router path, and they must supply the argument keys that
 * onCreate reads.
 */
@Route(path = "/share/dialog/share")
public class ShareDialog extends BaseDialogFragment {
    @BindView(R2.id.recy_bottom)
    RecyclerView mRecyclerBottom;
    /**
     * Chooses the branch in showShare: 1 shares the local image file and 2 shares a web page. Any
     * other value launches nothing, but the dialog still dismisses.
     */
    int type;
    String title;
    String text;
    String imageUrl;
    String url;
    /**
     * Holds the channel items in display order. With six items and six grid columns, they fill
     * exactly one row.
     */
    private List<ShareItemModel> list = new ArrayList<>();
    /**
     * Resolved in initView. When it is null, the image branch of showShare does nothing.
     */
    String filePath;
    ShareAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, so it runs here
        // rather than in initView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
        // getArguments() must be non-null here, because each read is made on it directly.
        type = getArguments().getInt("type");
        title = getArguments().getString("title");
        text = getArguments().getString("text");
        imageUrl = getArguments().getString("imageUrl");
        url = getArguments().getString("url");
        // Each item's channel is the platform NAME constant. showShare later passes it to
        // setPlatform, so it must match a name the SDK knows.
        list.add(new ShareItemModel(Wechat.NAME, R.mipmap.weixinpengyou, "微信"));
        list.add(new ShareItemModel(WechatMoments.NAME, R.mipmap.weixinpengyouquan, "朋友圈"));
        list.add(new ShareItemModel(QQ.NAME, R.mipmap.qq, "好友"));
        list.add(new ShareItemModel(QZone.NAME, R.mipmap.qqzone, "空间"));
        list.add(new ShareItemModel(SinaWeibo.NAME, R.mipmap.weibo, "微博"));
        list.add(new ShareItemModel(Email.NAME, R.mipmap.more_share, "更多"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Stretches the dialog to full width, sizes it to its content and pins it to the screen
        // bottom.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        // The click lambda forwards only the tapped model's channel, so showShare never sees the
        // item's position.
        adapter = new ShareAdapter(mContext, R.layout.adapter_share_item, list,
                model -> showShare(model.getChannel()));
        // The six spans match the six items in list.
        mRecyclerBottom.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRecyclerBottom.setAdapter(adapter);

        // Looked up once per initView, so a file written after the dialog opens is not picked up.
        filePath = FileUtil.getImagePath("imageShare");
    }

    /**
     * Builds one OnekeyShare for the current type and shows it. dismiss runs afterwards in every
     * case.
     */
    private void showShare(String channel) {
        switch (type) {
            // 分享图片
            case 1:
                // A null path skips the share entirely, but the dialog is still dismissed below.
                if (filePath != null) {
                    OnekeyShare oks = new OnekeyShare();
                    // When channel is empty, no platform is fixed, so the SDK shows its own full
                    // panel instead.
                    if(!TextUtils.isEmpty(channel)){
                        oks.setPlatform(channel);//把主面板隐藏
                    }
                    oks.disableSSOWhenAuthorize();
                    oks.setImagePath(filePath);
                    oks.show(mContext);
                }
                break;
            // 分享网页
            case 2:
                OnekeyShare onekeyShare = new OnekeyShare();
                if(!TextUtils.isEmpty(channel)){
                    onekeyShare.setPlatform(channel);//把主面板隐藏
                }
                onekeyShare.disableSSOWhenAuthorize();
                // 标题
                onekeyShare.setTitle(title);
                // The title link points at companyUrl, not at the url argument. Only setUrl below
                // uses the url argument.
                onekeyShare.setTitleUrl(ParamerUtil.companyUrl);
                //描述
                if (!TextUtils.isEmpty(text)) {
                    onekeyShare.setText(text);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    onekeyShare.setImageUrl(imageUrl);
                }

                // 设置分享封面图片
                if (!TextUtils.isEmpty(imageUrl)) {
                    onekeyShare.setImageUrl(imageUrl);
                }
                // 设置分享链接
                if (!TextUtils.isEmpty(url)) {
                    onekeyShare.setUrl(url);
                }
                // The site name comes from the app_name string and the site link is companyUrl.
                onekeyShare.setSite(getResources().getString(R.string.app_name));
                onekeyShare.setSiteUrl(ParamerUtil.companyUrl);
                // Runs for the chosen platform just before sending and overwrites its parameters.
                // WeChat, WeChat Moments, Weibo and QQ each get their own field set. Every other
                // platform keeps the generic values set above.
                onekeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // 微信
                        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                            // Webpage mode makes both WeChat targets send a link card built from
                            // url, text, imageUrl and title.
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                            paramsToShare.setUrl(url);
                            paramsToShare.setText(text);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setTitle(title);
                        }
                        // sina
                        if (SinaWeibo.NAME.equals(platform.getName())) {
                            paramsToShare.setText(text);
                            paramsToShare.setUrl(url);
                            paramsToShare.setImageUrl(imageUrl);
                        }
                        if (QQ.NAME.equals(platform.getName())) {
                            paramsToShare.setTitle(title);
                            paramsToShare.setTitleUrl(ParamerUtil.companyUrl);
                            paramsToShare.setText(text);
                            paramsToShare.setUrl(url);
                            paramsToShare.setImageUrl(imageUrl);
                        }
                    }
                });
                onekeyShare.show(mContext);
                break;
        }
        // Reached after both branches and after an unmatched type, so any tap closes the dialog.
        dismiss();
    }

    /**
     * Only closes the dialog and starts no share.
     */
    @OnClick(R2.id.tv_cancel)
    public void onCancel() {
        dismiss();
    }
}
