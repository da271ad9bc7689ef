/*
 * Reply for group music: its list of tracks, null until filled.
 */
package com.raldaren.module_common.model;

import java.util.List;

/**
 * 组合音乐 /api/groupMusic/play
 */
public class GroupMusicInfo {
    private List<MusicListBean> musicList;

    public List<MusicListBean> getMusicList() {
        return musicList;
    }
}
