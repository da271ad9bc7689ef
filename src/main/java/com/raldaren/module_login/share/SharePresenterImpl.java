/*
 * Presenter that supplies the share channel items: six entries with the same channels, icons and
 * labels as the ones ShareDialog builds itself.
 */
package com.raldaren.module_login.share;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.model.ShareItemModel;
import com.raldaren.module_login.R;

import java.util.ArrayList;
import java.util.List;

public class SharePresenterImpl extends ExBasePresenterImpl<ShareControl.ShareView> implements ShareControl.SharePresenter {
    /**
     * Kept as a field that is never cleared.
     */
    private List<ShareItemModel> list = new ArrayList<>();

    @Override
    public List<ShareItemModel> getShareList() {
        list.add(new ShareItemModel(Wechat.NAME, R.mipmap.weixinpengyou, "微信"));
        list.add(new ShareItemModel(WechatMoments.NAME, R.mipmap.weixinpengyouquan, "朋友圈"));
        list.add(new ShareItemModel(QQ.NAME, R.mipmap.qq, "好友"));
        list.add(new ShareItemModel(QZone.NAME, R.mipmap.qqzone, "空间"));
        list.add(new ShareItemModel(SinaWeibo.NAME, R.mipmap.weibo, "微博"));
        list.add(new ShareItemModel(Email.NAME, R.mipmap.more_share, "更多"));
        return list;
    }
}
