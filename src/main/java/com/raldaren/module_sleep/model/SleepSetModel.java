/*
 * Serializable settings for sleep management. It holds the wake-up mode (1 music, 2 alarm) and
 * on/off states for snore recording, breathing monitoring and light gathering (1 on, 2 off). It
 * also holds the warning mode (1 flash, 2 voice), alarm status, volume, a time, and the music
 * title, url and id, which are empty for an alarm. Most accessors pass values through, but getUrl
 * maps the stored url through ServerUrl.getMusicUrl and getTime parses the stored string into a
 * long.
 */
package com.raldaren.module_sleep.model;

import com.raldaren.module_basic.host.ServerUrl;

import java.io.Serializable;

/**
 * 功能描述：睡眠管理设置的model
 */

public class SleepSetModel implements Serializable {

    private String id;
    private String userId;
    private String title;//音乐标题，闹钟（可能没有标题）、音乐名称
    /**
     * Stored as given by setUrl, and only getUrl converts it, so setting a url and reading it back
     * may not return the same string.
     */
    private String url;//音乐的url，闹钟（为空）
    private String sleepManageMusicId;//音乐Id，闹钟（为空）
    /**
     * Held as a String, but getTime returns it as a long, so it must hold a decimal number before
     * getTime is called.
     */
    private String time;
    private Integer wakeUpStatus;// 唤醒模式1：音乐  2：闹钟
    private Integer snoreRecordStatus;// 鼾声记录(1开启，2已关闭)
    private Integer snoreStopStatus;//呼吸监测状态(1开启，2已关闭)
    private Integer warnMode;//警告模式 1闪灯 2语音
    private Integer lightGatheringStatus;//聚光灯状态(1开启，2已关闭)
    /**
     * Unlike the status fields above, this one carries no documented value codes.
     */
    private Integer alarmStatus;
    private Integer volume;

    public String getUrl() {
        // Each call maps the stored url through ServerUrl.getMusicUrl instead of returning the
        // field directly.
        return ServerUrl.getMusicUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getWakeUpStatus() {
        return wakeUpStatus;
    }

    public void setWakeUpStatus(Integer wakeUpStatus) {
        this.wakeUpStatus = wakeUpStatus;
    }

    public String getSleepManageMusicId() {
        return sleepManageMusicId;
    }

    public void setSleepManageMusicId(String sleepManageMusicId) {
        this.sleepManageMusicId = sleepManageMusicId;
    }

    public Integer getSnoreRecordStatus() {
        return snoreRecordStatus;
    }

    public void setSnoreRecordStatus(Integer snoreRecordStatus) {
        this.snoreRecordStatus = snoreRecordStatus;
    }

    public Integer getSnoreStopStatus() {
        return snoreStopStatus;
    }

    public void setSnoreStopStatus(Integer snoreStopStatus) {
        this.snoreStopStatus = snoreStopStatus;
    }

    public Integer getWarnMode() {
        return warnMode;
    }

    public void setWarnMode(Integer warnMode) {
        this.warnMode = warnMode;
    }

    public Integer getLightGatheringStatus() {
        return lightGatheringStatus;
    }

    public void setLightGatheringStatus(Integer lightGatheringStatus) {
        this.lightGatheringStatus = lightGatheringStatus;
    }

    public Integer getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public long getTime() {
        // Long.valueOf parses the string and the result is unboxed. For example, "1500" returns
        // 1500L, while a null or non-numeric time throws NumberFormatException.
        return  Long.valueOf(time);
    }

    public void setTime(String time) {
        this.time = time;
    }
}
