// Stand-in for ShareSDK Platform, written from the app's calls; not the library's code.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A share / sign-in platform. No platform client or network is reachable from the stand-in. A
 * platform that signs in (Wechat) overrides {@link #localAccount()}: showUser/authorize then
 * complete with that account's profile and the platform stays authorised until removeAccount.
 * Every other platform answers showUser/authorize with onError. Callbacks run on the main thread.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final String KEY_AUTHORIZED = "authorized";

    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    public abstract String getName();

    /** Message reported when the platform's app / service cannot be used. */
    protected String unavailableMessage() {
        return getName() + " 不可用";
    }

    /** The profile of the account this platform signs in with; null when it can't sign in. */
    protected HashMap<String, Object> localAccount() {
        return null;
    }

    /** This platform's own state on the device (the authorisation, a local account). */
    protected SharedPreferences prefs() {
        return ShareSDK.context().getSharedPreferences("sharesdk_" + getName(), Context.MODE_PRIVATE);
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public boolean isAuthValid() {
        return prefs().getBoolean(KEY_AUTHORIZED, false);
    }

    public boolean isClientValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        prefs().edit().remove(KEY_AUTHORIZED).apply();
    }

    public void SSOSetting(boolean disable) {
        mSsoDisabled = disable;
    }

    public boolean isSSODisable() {
        return mSsoDisabled;
    }

    /** Authorises if needed and completes with the account's profile (openid, nickname, headimgurl...). */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    private void signIn(int action) {
        HashMap<String, Object> user = localAccount();
        if (user == null) {
            reportError(action, new Throwable(unavailableMessage()));
            return;
        }
        prefs().edit().putBoolean(KEY_AUTHORIZED, true).apply();
        reportComplete(mListener, this, action, action == ACTION_USER_INFOR ? user : new HashMap<String, Object>());
    }

    /** Posts onComplete to the given listener on the main thread. */
    static void reportComplete(final PlatformActionListener listener, final Platform platform, final int action,
                               final HashMap<String, Object> res) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, res);
            }
        });
    }

    /** Posts onError to the listener on the main thread. */
    protected void reportError(final int action, final Throwable t) {
        reportError(mListener, this, action, t);
    }

    /** Posts onError to the given listener on the main thread. */
    static void reportError(final PlatformActionListener listener, final Platform platform, final int action,
                            final Throwable t) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, t);
            }
        });
    }

    /** Posts onCancel to the given listener on the main thread. */
    static void reportCancel(final PlatformActionListener listener, final Platform platform, final int action) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platform, action);
            }
        });
    }

    /** What is shared; only held, since nothing is sent. */
    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        public ShareParams() {
        }

        public void set(String key, Object value) {
            mParams.put(key, value);
        }

        public Object get(String key) {
            return mParams.get(key);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }

        public int getShareType() {
            Object v = get("shareType");
            return v instanceof Integer ? (Integer) v : 0;
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public String getTitle() {
            return (String) get("title");
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setText(String text) {
            set("text", text);
        }

        public String getText() {
            return (String) get("text");
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public String getImagePath() {
            return (String) get("imagePath");
        }

        public String getImageUrl() {
            return (String) get("imageUrl");
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public String getUrl() {
            return (String) get("url");
        }

        public void setSite(String site) {
            set("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            set("siteUrl", siteUrl);
        }
    }
}
