// Stand-in for iFlytek MSC SpeechError, written from the app's calls; not the library's code.
package com.iflytek.cloud;

/** A failed speech call; the message carries the description and the error code. */
public class SpeechError extends Exception {

    private static final long serialVersionUID = 1L;

    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }
}
