// Stand-in for ShareSDK Email platform, written from the app's calls; not the library's code.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

/** The Email platform: sign-in and sharing are not rebuilt, actions report "没有可用的邮件应用". */
public class Email extends Platform {

    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unavailableMessage() {
        return "没有可用的邮件应用";
    }
}
