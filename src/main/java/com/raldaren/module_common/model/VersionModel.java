/*
 * Newest-version data from the server: where to download the installer, the version name, and the
 * update notes as HTML. The setters let a mapper or a caller fill it in.
 */
package com.raldaren.module_common.model;

/**
 * 最新版本信息 /api/version/newest
 */
public class VersionModel {
    private String url;//安装包下载地址
    private String versionName;
    private String versionInfo;//更新内容（html）

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
