// Stand-in for iFlytek MSC SynthesizerListener, written from the app's calls; not the library's code.
package com.iflytek.cloud;

import android.os.Bundle;

/** Progress of one startSpeaking call; onCompleted gets null on success or the error. */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
