/*
 * Describes one settings entry as an image resource id, a display name, a command string and an
 * optional result id, with no behavior beyond accessors.
 */
package com.raldaren.module_mine.model;

/**
 *   系统设置模型
 */
public class SettingModel {
    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    int imageId;
    String name;
    String cmd;
    int resultId;
    /**
     * Leaves resultId at its default 0; use the four-argument constructor or setResultId when a
     * result id is needed.
     */
    public SettingModel(int imageId, String name, String cmd) {
        this.imageId = imageId;
        this.name = name;
        this.cmd = cmd;
    }

    public SettingModel(int imageId, String name, String cmd, int resultId) {
        this.imageId = imageId;
        this.name = name;
        this.cmd = cmd;
        this.resultId = resultId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCmd() {
        return cmd;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
