package com.raldaren.module_audio.clockdialog;

/**
 * One option of the sleep-timer dialog: its name, whether it is checked, the countdown in ms and
 * its type (the option's index, stored as the application's clock type).
 */
public class ClockModel {
    private String name;
    private boolean check;
    private long duration;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
