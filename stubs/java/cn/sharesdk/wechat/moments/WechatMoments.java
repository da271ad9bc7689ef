// Stand-in for ShareSDK WechatMoments platform, written from the app's calls; not the library's code.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/** The WechatMoments platform: sign-in and sharing are not rebuilt, actions report "未安装微信". */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unavailableMessage() {
        return "未安装微信";
    }
}
