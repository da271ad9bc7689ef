// Stand-in for ShareSDK OnekeyShare ShareContentCustomizeCallback, written from the app's calls; not the library's code.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the caller adjust the parameters for one platform before sharing. */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
