package com.raldaren.module_mine.model;

/**
 * A tile of the mine tab's project grid: the same icon, name, command and result code as a
 * setting tile.
 */
public class ProjectModel extends SettingModel {

    public ProjectModel(int imageId, String name, String cmd) {
        super(imageId, name, cmd);
    }

    public ProjectModel(int imageId, String name, String cmd, int resultId) {
        super(imageId, name, cmd, resultId);
    }
}
