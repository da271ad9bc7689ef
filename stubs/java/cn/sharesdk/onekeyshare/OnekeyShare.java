// Stand-in for ShareSDK OnekeyShare, written from the app's calls; not the library's code.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Collects the share content. show() builds the parameters (running the customize callback for
 * the chosen platform) but cannot reach any platform, so the share ends as cancelled: the callback
 * hears onCancel on the main thread. It never reports success.
 */
public class OnekeyShare {

    private final Platform.ShareParams mParams = new Platform.ShareParams();
    private String mPlatform;
    private boolean mSsoDisabled;
    private PlatformActionListener mCallback;
    private ShareContentCustomizeCallback mCustomizeCallback;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void disableSSOWhenAuthorize() {
        mSsoDisabled = true;
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setImagePath(String imagePath) {
        mParams.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        mParams.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    public void setSite(String site) {
        mParams.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        mParams.setSiteUrl(siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public PlatformActionListener getCallback() {
        return mCallback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public Platform.ShareParams getShareParams() {
        return mParams;
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(mPlatform);
        if (platform != null && mCustomizeCallback != null) {
            mCustomizeCallback.onShare(platform, mParams);
        }
        ShareSDK.notifyCancel(mCallback, platform, Platform.ACTION_SHARE);
    }
}
