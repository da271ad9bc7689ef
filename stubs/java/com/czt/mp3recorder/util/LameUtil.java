// Stand-in for the LAME MP3 encoder of the RecordWave library (native code, not available here), written from the app's calls.
package com.czt.mp3recorder.util;

/**
 * No MP3 encoding here: encode hands back the samples as 16-bit little-endian PCM bytes, so a
 * recording file holds the raw sound.
 */
public final class LameUtil {
    private LameUtil() {
    }

    public static void init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality) {
    }

    /** Writes samples of left into mp3buf and returns the number of bytes written. */
    public static int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        int n = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < n; i++) {
            mp3buf[2 * i] = (byte) left[i];
            mp3buf[2 * i + 1] = (byte) (left[i] >> 8);
        }
        return n * 2;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
