// Stand-in for ShareSDK QZone platform, written from the app's calls; not the library's code.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/** The QZone platform: sign-in and sharing are not rebuilt, actions report "未安装QQ". */
public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unavailableMessage() {
        return "未安装QQ";
    }
}
