package com.raldaren.module_common.model;

/**
 * Posted when another track was chosen from the player's list: the player screen shows it.
 */
public class AudioPlayEvent {
    private String audioId;

    public AudioPlayEvent(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioId() {
        return audioId;
    }
}
