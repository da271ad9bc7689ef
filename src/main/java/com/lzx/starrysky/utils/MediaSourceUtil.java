/*
 * Builds an ExoPlayer MediaSource for a URI by inferring its content type, from the URI path or
 * from an override extension, and choosing the matching source factory. DASH, SmoothStreaming and
 * HLS sources get manifest or playlist parsers given the stream keys that the shared download
 * tracker reports for that URI, so the manifest is filtered to those streams. Everything else goes
 * to an extractor source. An inferred type outside these four cases throws IllegalStateException.
 */
package com.lzx.starrysky.utils;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.lzx.starrysky.playback.download.ExoDownload;

import java.util.List;

public class MediaSourceUtil {

    @SuppressWarnings("unchecked")
    public static MediaSource buildMediaSource(DataSource.Factory dataSourceFactory, Uri uri, @Nullable String overrideExtension) {
        // A non-null override extension is used in place of the URI's own extension, so passing
        // "m3u8" for a URI ending in ".php" selects the HLS branch.
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        DefaultExtractorsFactory extractorsFactory;
        boolean isRtmp;
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .setManifestParser(
                                new FilteringManifestParser<>(new DashManifestParser(), getOfflineStreamKeys(uri)))
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .setManifestParser(
                                new FilteringManifestParser<>(new SsManifestParser(), getOfflineStreamKeys(uri)))
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setPlaylistParserFactory(
                                new DefaultHlsPlaylistParserFactory(getOfflineStreamKeys(uri)))
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                isRtmp = uri.toString().toLowerCase().startsWith("rtmp://");
                if (uri.toString().toLowerCase().endsWith(".flac")) {
                    extractorsFactory = new DefaultExtractorsFactory();
                    // The two nulls are the event handler and listener, so this source reports no
                    // load events.
                    return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
                } else {
                    return new ExtractorMediaSource.Factory(isRtmp ? new RtmpDataSourceFactory() : dataSourceFactory).createMediaSource(uri);
                }
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Queried again from the ExoDownload singleton on every build, so the keys reflect the
     * tracker's state at the time of each call.
     */
    private static List<StreamKey> getOfflineStreamKeys(Uri uri) {
        return ExoDownload.getInstance().getDownloadTracker().getOfflineStreamKeys(uri);
    }

}
