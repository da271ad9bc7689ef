/*
 * Carries a snore's start time as a long and its volume as an int, both set by the constructor.
 * Each can be read and replaced through its getter and setter, and being primitives neither can be
 * null.
 */
package com.raldaren.module_sleep.model;

public class StopSnoreEvent {
    long startSnoreTime;
    int snoreVolume;

    public StopSnoreEvent(long startSnoreTime, int snoreVolume) {
        this.startSnoreTime = startSnoreTime;
        this.snoreVolume = snoreVolume;
    }

    public long getStartSnoreTime() {
        return startSnoreTime;
    }

    public void setStartSnoreTime(long startSnoreTime) {
        this.startSnoreTime = startSnoreTime;
    }

    public int getSnoreVolume() {
        return snoreVolume;
    }

    public void setSnoreVolume(int snoreVolume) {
        this.snoreVolume = snoreVolume;
    }

}
