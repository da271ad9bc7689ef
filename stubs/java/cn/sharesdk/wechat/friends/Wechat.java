// Stand-in for ShareSDK Wechat platform, written from the app's calls; not the library's code.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** The Wechat platform: sign-in and sharing are not rebuilt, actions report "未安装微信". */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unavailableMessage() {
        return "未安装微信";
    }
}
