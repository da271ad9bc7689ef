/*
 * Builds an ExoPlayer MediaSource for a URI by inferring its content type and choosing a matching
 * source factory. DASH, SmoothStreaming and HLS sources get a manifest or playlist parser filtered
 * by the stream keys the download tracker holds for that URI. Every other URI goes to an extractor
 * source, with RTMP and FLAC URIs handled on their own paths.
 */
package com.raldaren.module_common.util;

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

    /**
     * 获取 source
     *
     * @param dataSourceFactory
     * @param uri
     * @param overrideExtension
     * @return
     */
    public static MediaSource buildMediaSource(DataSource.Factory dataSourceFactory, Uri uri, @Nullable String overrideExtension) {

        // When overrideExtension is non-null it is used in place of the URI's own extension, so a
        // URI with no extension plus "m3u8" still resolves to TYPE_HLS.
        int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                // The filtering parser cuts the parsed manifest down to the offline stream keys,
                // so only those tracks are offered.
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
                boolean isRtmp = uri.toString().toLowerCase().startsWith("rtmp://");
                // A ".flac" URI returns here with the given dataSourceFactory and a
                // DefaultExtractorsFactory, before the RTMP choice is applied, so an RTMP URI
                // ending in ".flac" is still read through dataSourceFactory.
                if (uri.toString().toLowerCase().endsWith(".flac")) {
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    return new ExtractorMediaSource(uri,
                            dataSourceFactory,
                            extractorsFactory,
                            null, null);
                }
                // For RTMP the caller's dataSourceFactory is ignored and an RtmpDataSourceFactory
                // is used instead.
                return new ExtractorMediaSource.Factory(isRtmp ? new RtmpDataSourceFactory() : dataSourceFactory)
                        .createMediaSource(uri);
            default:
                // Any type value other than the four handled above ends here.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * @return Returns a {@link List} of {@link StreamKey}s loaded from the given {@code uri}.
     */
    private static List<StreamKey> getOfflineStreamKeys(Uri uri) {
        // The tracker is queried each time a source is built, so the keys reflect the downloads it
        // knows about at that moment.
        return ExoDownload.getInstance().getDownloadTracker().getOfflineStreamKeys(uri);
    }
}
