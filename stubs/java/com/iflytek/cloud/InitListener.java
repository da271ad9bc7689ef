// Stand-in for iFlytek MSC InitListener, written from the app's calls; not the library's code.
package com.iflytek.cloud;

/** Told the outcome of SpeechSynthesizer.createSynthesizer: 0 when ready, otherwise an error code. */
public interface InitListener {

    void onInit(int code);
}
