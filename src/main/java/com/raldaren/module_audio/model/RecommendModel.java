/*
 * Read-only holder for one suggested search: a track id and the name shown.
 */
package com.raldaren.module_audio.model;

/**
 * 推荐搜索 /api/decompressMusic/music/recommendList
 */
public class RecommendModel {
    private String musicId;
    private String name;

    public String getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }
}
