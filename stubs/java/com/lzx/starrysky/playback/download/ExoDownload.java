// Stand-in for StarrySky ExoDownload, written from the app's calls; not the library's code.
package com.lzx.starrysky.playback.download;

/** Cache / download settings (held only) and the download tracker. */
public class ExoDownload {

    private static final ExoDownload sInstance = new ExoDownload();

    private boolean mOpenCache;
    private boolean mShowNotificationWhenDownload;
    private String mCacheDestFileDir;
    private final DownloadTracker mDownloadTracker = new DownloadTracker();

    private ExoDownload() {
    }

    public static ExoDownload getInstance() {
        return sInstance;
    }

    public void setOpenCache(boolean openCache) {
        mOpenCache = openCache;
    }

    public boolean isOpenCache() {
        return mOpenCache;
    }

    public void setShowNotificationWhenDownload(boolean show) {
        mShowNotificationWhenDownload = show;
    }

    public boolean isShowNotificationWhenDownload() {
        return mShowNotificationWhenDownload;
    }

    public void setCacheDestFileDir(String cacheDestFileDir) {
        mCacheDestFileDir = cacheDestFileDir;
    }

    public String getCacheDestFileDir() {
        return mCacheDestFileDir;
    }

    public DownloadTracker getDownloadTracker() {
        return mDownloadTracker;
    }
}
