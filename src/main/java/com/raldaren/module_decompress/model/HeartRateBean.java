/*
 * Plain holder for three integer heart-rate values (average, minimum, maximum), each read and
 * written through its own getter and setter with no checks.
 */
package com.raldaren.module_decompress.model;

/**
 * Saved heart-rate statistics in beats per minute.
 */
public class HeartRateBean {

    /**
     * All three fields stay 0 until a setter runs.
     */
    private int avg;
    private int min;
    private int max;

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
