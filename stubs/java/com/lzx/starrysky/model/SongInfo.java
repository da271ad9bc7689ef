// Stand-in for StarrySky SongInfo, written from the app's calls; not the library's code.
package com.lzx.starrysky.model;

import android.text.TextUtils;

/** A playable song: id, name, url, cover, description and duration (ms). */
public class SongInfo {

    private String songId = "";
    private String songName = "";
    private String songUrl = "";
    private String songCover = "";
    private String description = "";
    private long duration = -1;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SongInfo)) {
            return false;
        }
        return TextUtils.equals(songId, ((SongInfo) o).songId);
    }

    @Override
    public int hashCode() {
        return songId == null ? 0 : songId.hashCode();
    }

    @Override
    public String toString() {
        return "SongInfo{songId='" + songId + "', songName='" + songName + "', songUrl='" + songUrl + "'}";
    }
}
