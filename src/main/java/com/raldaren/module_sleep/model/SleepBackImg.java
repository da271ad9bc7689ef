package com.raldaren.module_sleep.model;

/**
 * A background image of the sleep screen (before or during sleep).
 */
public class SleepBackImg {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
