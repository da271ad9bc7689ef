// Stand-in for ShareSDK PlatformActionListener, written from the app's calls; not the library's code.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Result of a platform action (sign-in, user info, share). */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
