/*
 * Read-only holder for one search hit: track id, name, and the same condition codes as
 * AudioListModel (1 free through 4 bought).
 */
package com.raldaren.module_audio.model;

/**
 * 搜索结果 /api/decompressMusic/music/search, /api/decompressMusic/music/searchOne
 */
public class SearchModel {
    private String musicId;
    private String name;
    private int condition;

    public String getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public int getCondition() {
        return condition;
    }
}
