// Stand-in for ShareSDK Wechat platform, written from the app's calls; not the library's code.
package cn.sharesdk.wechat.friends;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

import cn.sharesdk.framework.Platform;

/**
 * The Wechat platform. Sign-in completes for the one WeChat account that the stand-in holds on
 * this device: made on first use (a new openid, the nickname "微信用户", an avatar path on the
 * app's server) and kept in the platform's preferences, so the same account signs in next time.
 */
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

    @Override
    protected HashMap<String, Object> localAccount() {
        SharedPreferences prefs = prefs();
        String openid = prefs.getString("openid", null);
        if (openid == null) {
            openid = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            prefs.edit().putString("openid", openid).apply();
        }
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", openid);
        user.put("nickname", "微信用户");
        user.put("headimgurl", "/upload/wechat_avatar.png");
        return user;
    }
}
