package com.raldaren.module_login.model;

/**
 * Greeting of the day: the text ('&' marks a line break), the time-of-day word and the home image.
 */
public class WelcomeSpeech {
    private String greet;
    private String time;
    private String img;

    public String getGreet() {
        return greet;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }
}
