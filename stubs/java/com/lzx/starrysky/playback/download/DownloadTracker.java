// Stand-in for StarrySky DownloadTracker, written from the app's calls; not the library's code.
package com.lzx.starrysky.playback.download;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** Nothing is downloaded for offline use, so there are never offline stream keys. */
public class DownloadTracker {

    /** Always an empty list; the element type is whatever the caller expects (StreamKey). */
    public <T> List<T> getOfflineStreamKeys(Uri uri) {
        return Collections.emptyList();
    }

    public boolean isDownloaded(Uri uri) {
        return false;
    }
}
