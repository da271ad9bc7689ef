/*
 * Serializable entry for one snore event. It holds the duration in seconds, the start timestamp
 * and a warning status, each a nullable boxed value with plain getters and setters.
 */
package com.raldaren.module_sleep.model;

import java.io.Serializable;

public class SnoreTime implements Serializable {

    private Integer duration;//打鼾持续时间（秒）
    private Long snoreStartTime;//打鼾开始的时间戳
    /**
     * An Integer, not a boolean, and this class gives its values no meaning, so unboxing a null
     * value throws.
     */
    private Integer warnStatus;//是否提醒

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getSnoreStartTime() {
        return snoreStartTime;
    }

    public void setSnoreStartTime(Long snoreStartTime) {
        this.snoreStartTime = snoreStartTime;
    }

    public Integer getWarnStatus() {
        return warnStatus;
    }

    public void setWarnStatus(Integer warnStatus) {
        this.warnStatus = warnStatus;
    }
}
