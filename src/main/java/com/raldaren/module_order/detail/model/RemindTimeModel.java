package com.raldaren.module_order.detail.model;

/**
 * One advance-reminder choice of the remind screen: its text and its warn code (3 to 8).
 */
public class RemindTimeModel {
    private String name;
    private int type;
    private boolean checked;

    public RemindTimeModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
