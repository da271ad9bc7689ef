// Stand-in for ShareSDK Platform, written from the app's calls; not the library's code.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A share / sign-in platform. No platform client or network is reachable from the stand-in:
 * nothing is ever authorised, and showUser reports an error through onError on the main thread.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    public abstract String getName();

    /** Message reported when the platform's app / service cannot be used. */
    protected String unavailableMessage() {
        return getName() + " 不可用";
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public boolean isAuthValid() {
        return false;
    }

    public boolean isClientValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
        mSsoDisabled = disable;
    }

    public boolean isSSODisable() {
        return mSsoDisabled;
    }

    /** Fetches the user's profile; the stand-in always answers onError. */
    public void showUser(String account) {
        reportError(ACTION_USER_INFOR, new Throwable(unavailableMessage()));
    }

    public void authorize() {
        reportError(ACTION_AUTHORIZING, new Throwable(unavailableMessage()));
    }

    /** Posts onError to the listener on the main thread. */
    protected void reportError(final int action, final Throwable t) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, t);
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
