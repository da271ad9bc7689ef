/*
 * Holds one mutable flag, isAlert, which the constructor sets and the accessors read or replace.
 */
package com.raldaren.module_sleep.model;

public class SleepAlertEvent {
    boolean isAlert;

    public SleepAlertEvent(boolean isAlert) {
        this.isAlert = isAlert;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }
}
