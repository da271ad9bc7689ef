// Stand-in for ShareSDK OnekeyShare, written from the app's calls; not the library's code.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Collects the share content. show() builds the parameters (running the customize callback for
 * the chosen platform) and hands them over; nothing is sent anywhere. The callback hears, on the
 * main thread: onComplete once content (a readable image file, an image url, a text, a url or a
 * title) is handed to a platform; onError when there is none or the image file can't be read;
 * onCancel when no platform was chosen (there is no chooser).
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
        if (platform == null) {
            ShareSDK.notifyCancel(mCallback, null, Platform.ACTION_SHARE);
            return;
        }
        String imagePath = mParams.getImagePath();
        if (!TextUtils.isEmpty(imagePath) && !new File(imagePath).canRead()) {
            ShareSDK.notifyError(mCallback, platform, Platform.ACTION_SHARE, new Throwable("图片不存在"));
        } else if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(mParams.getImageUrl())
                && TextUtils.isEmpty(mParams.getText()) && TextUtils.isEmpty(mParams.getUrl())
                && TextUtils.isEmpty(mParams.getTitle())) {
            ShareSDK.notifyError(mCallback, platform, Platform.ACTION_SHARE, new Throwable("分享内容为空"));
        } else {
            ShareSDK.notifyComplete(mCallback, platform, Platform.ACTION_SHARE);
        }
    }
}
