// Stand-in for iFlytek MSC SpeechSynthesizer (text to speech), written from the app's calls; not
// the library's code. Speech output is a device service that this build does not have.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The process-wide synthesizer. There is no speech engine: init reports an error code and every
 * startSpeaking fails, through its return value and onCompleted(SpeechError). Nothing is spoken.
 */
public class SpeechSynthesizer {

    /** This stand-in's own code for "no speech engine", not one of the library's codes. */
    private static final int NO_ENGINE = 20999;
    private static final String NO_ENGINE_TEXT = "语音合成不可用：没有语音引擎";

    private static SpeechSynthesizer sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    /** Creates (or returns) the instance; the listener hears the failed init on the main thread. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        if (listener != null) {
            sInstance.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(NO_ENGINE);
                }
            });
        }
        return sInstance;
    }

    /** The instance made by createSynthesizer, null before it or after destroy. */
    public static synchronized SpeechSynthesizer getSynthesizer() {
        return sInstance;
    }

    /** Speaks nothing: returns the error code and reports the error to the listener. */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(NO_ENGINE, NO_ENGINE_TEXT));
                }
            });
        }
        return NO_ENGINE;
    }

    /** Drops callbacks not yet delivered; there is no playback to stop. */
    public void stopSpeaking() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        mHandler.removeCallbacksAndMessages(null);
        synchronized (SpeechSynthesizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        return true;
    }
}
