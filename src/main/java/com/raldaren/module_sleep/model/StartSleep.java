/*
 * Holds one sleep id string, which stays null until setSleepId is called.
 */
package com.raldaren.module_sleep.model;

public class StartSleep {

    String sleepId;

    public String getSleepId() {
        return sleepId;
    }

    public void setSleepId(String sleepId) {
        this.sleepId = sleepId;
    }

}
