// Stand-in for iFlytek MSC SpeechSynthesizer (text to speech), written from the app's calls; not
// the library's code. Speech output is a device: this stand-in has no voice and speaks nothing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * The process-wide synthesizer. Init succeeds (code 0). Each startSpeaking "speaks" silently:
 * on the main thread it reports begin, then buffer and speak progress, then completion, over a
 * time that grows with the text (TEXT_MS per character). stopSpeaking ends the current speech
 * without a completion, as the engine does when told to stop. What it would say is logged.
 */
public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";
    /** Speaking time per character of text. */
    private static final long TEXT_MS = 200;
    /** How many progress reports one speech makes. */
    private static final int STEPS = 10;

    private static SpeechSynthesizer sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object mToken = new Object();
    private boolean mSpeaking;

    private SpeechSynthesizer() {
    }

    /** Creates (or returns) the instance; the listener hears init code 0 on the main thread. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        if (listener != null) {
            sInstance.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return sInstance;
    }

    /** The instance made by createSynthesizer, null before it or after destroy. */
    public static synchronized SpeechSynthesizer getSynthesizer() {
        return sInstance;
    }

    /** Starts speaking the text, replacing any speech under way; returns 0. */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        final int length = text == null ? 0 : text.length();
        final long duration = Math.max(1, length) * TEXT_MS;
        final long start = SystemClock.uptimeMillis();
        mSpeaking = true;
        Log.i(TAG, "speak begin: " + text);
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, length, null);
                }
            }
        }, mToken, start);
        for (int i = 1; i <= STEPS; i++) {
            final int percent = i * 100 / STEPS;
            final boolean last = i == STEPS;
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSpeakProgress(percent, 0, length * percent / 100);
                    }
                    if (last) {
                        mSpeaking = false;
                        Log.i(TAG, "speak completed");
                        if (listener != null) {
                            listener.onCompleted(null);
                        }
                    }
                }
            }, mToken, start + duration * i / STEPS);
        }
        return 0;
    }

    /** Stops the speech under way: no further progress or completion is reported. */
    public void stopSpeaking() {
        mHandler.removeCallbacksAndMessages(mToken);
        if (mSpeaking) {
            mSpeaking = false;
            Log.i(TAG, "speak stopped");
        }
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        return true;
    }
}
