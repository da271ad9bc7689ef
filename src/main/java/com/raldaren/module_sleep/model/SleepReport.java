/*
 * Serializable record of one sleep session. It holds an id, a sleep time span, start and end
 * times, snore and breathing-pause counts, a snore decibel value, the average bedroom light and a
 * list of SnoreTime entries. Every getter and setter passes its value through unchanged. The boxed
 * Integer and Long fields can be null, while dbValue and lightValue default to 0.
 */
package com.raldaren.module_sleep.model;

import java.io.Serializable;
import java.util.List;

public class SleepReport implements Serializable {

    private Integer id;//主键id
    /**
     * Stored on its own; the class never derives it from startSleepTime and endSleepTime.
     */
    private Long sleepTime;//睡眠时间段
    private Long startSleepTime;//开始睡眠时间
    private Long endSleepTime;//结束睡眠时间
    private Integer snoreCount;//打鼾次数
    private Integer snoreStopCount;//呼吸暂停次数
    /**
     * This and lightValue are primitive doubles, so a missing value reads as 0, not null.
     */
    private double dbValue;//鼾声频率(分贝)
    private double lightValue;//卧室平均光照
    /**
     * The list reference is stored and returned as it is, so the caller and this object share the
     * same list.
     */
    private List<SnoreTime> snoreTimeList;//打鼾的时间列表

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(Long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public Long getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(Long startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public Long getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(Long endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public Integer getSnoreCount() {
        return snoreCount;
    }

    public void setSnoreCount(Integer snoreCount) {
        this.snoreCount = snoreCount;
    }

    public Integer getSnoreStopCount() {
        return snoreStopCount;
    }

    public void setSnoreStopCount(Integer snoreStopCount) {
        this.snoreStopCount = snoreStopCount;
    }

    public double getDbValue() {
        return dbValue;
    }

    public void setDbValue(double dbValue) {
        this.dbValue = dbValue;
    }

    public double getLightValue() {
        return lightValue;
    }

    public void setLightValue(double lightValue) {
        this.lightValue = lightValue;
    }

    public List<SnoreTime> getSnoreTimeList() {
        return snoreTimeList;
    }

    public void setSnoreTimeList(List<SnoreTime> snoreTimeList) {
        this.snoreTimeList = snoreTimeList;
    }
}
