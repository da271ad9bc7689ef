/*
 * Holds one process-wide flag that tells whether voice playback is in progress.
 */
package com.raldaren.assessment.detail;

public class VoiceUtil {

    /**
     * true正在播放语音
     */
    public static boolean isSpeaking = false;
}
