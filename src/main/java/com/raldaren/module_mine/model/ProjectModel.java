package com.raldaren.module_mine.model;

/**
 *   个人功能模型 (same shape as SettingModel)
 */
public class ProjectModel {
    int imageId;
    String name;
    String cmd;
    /**
     * Request code for the opened screen; 0 when none is needed.
     */
    int resultId;

    public ProjectModel(int imageId, String name, String cmd) {
        this.imageId = imageId;
        this.name = name;
        this.cmd = cmd;
    }

    public ProjectModel(int imageId, String name, String cmd, int resultId) {
        this.imageId = imageId;
        this.name = name;
        this.cmd = cmd;
        this.resultId = resultId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getCmd() {
        return cmd;
    }

    public int getResultId() {
        return resultId;
    }
}
