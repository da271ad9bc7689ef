// Stand-in for ShareSDK QQ platform, written from the app's calls; not the library's code.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** The QQ platform: sign-in and sharing are not rebuilt, actions report "未安装QQ". */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unavailableMessage() {
        return "未安装QQ";
    }
}
