// Stand-in for ShareSDK SinaWeibo platform, written from the app's calls; not the library's code.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/** The SinaWeibo platform: sign-in and sharing are not rebuilt, actions report "未安装微博". */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unavailableMessage() {
        return "未安装微博";
    }
}
