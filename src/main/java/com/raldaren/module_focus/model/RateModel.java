package com.raldaren.module_focus.model;

/**
 * One row of the focus-training rank list: the training's duration in seconds and its accuracy
 * in percent.
 */
public class RateModel {
    private int duration;
    private int accuracy;

    public int getDuration() {
        return duration;
    }

    public int getAccuracy() {
        return accuracy;
    }
}
