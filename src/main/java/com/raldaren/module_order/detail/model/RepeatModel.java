/*
 * Holds one repeat option with its name, type code and a selection flag that the client toggles.
 */
package com.raldaren.module_order.detail.model;

/**
 * One repeat choice: type 1 none, 2 daily, 3 workdays, 4 weekend.
 */
public class RepeatModel {
    private String name;
    private int type;
    private boolean checked;

    /**
     * Leaves checked false; the three-argument form below sets the starting selection.
     */
    public RepeatModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public RepeatModel(String name, int type, boolean checked) {
        this.name = name;
        this.type = type;
        this.checked = checked;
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

    /**
     * The class does not enforce a single choice; callers must clear the other entries.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
