// Stand-in for ShareSDK ShareSDK, written from the app's calls; not the library's code.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Looks platforms up by NAME; one instance per platform, null for an unknown name. */
public class ShareSDK {

    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = create(name);
            if (platform != null) {
                sPlatforms.put(name, platform);
            }
        }
        return platform;
    }

    private static Platform create(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (Email.NAME.equals(name)) {
            return new Email();
        }
        return null;
    }

    /** The application; the stand-in needs no init call, as the app makes none. */
    static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /** Used by the share UI stand-in to report a completed share. */
    public static void notifyComplete(PlatformActionListener listener, Platform platform, int action) {
        Platform.reportComplete(listener, platform, action, new HashMap<String, Object>());
    }

    /** Used by the share UI stand-in to report a failed share. */
    public static void notifyError(PlatformActionListener listener, Platform platform, int action, Throwable t) {
        Platform.reportError(listener, platform, action, t);
    }

    /** Used by the share UI stand-in to report a cancelled share. */
    public static void notifyCancel(PlatformActionListener listener, Platform platform, int action) {
        Platform.reportCancel(listener, platform, action);
    }
}
