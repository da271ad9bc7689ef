/*
 * Holds one sound of a combined piece of music (id, name, icon, url) so it can be passed between
 * Android components as a Parcelable. The Parcel constructor reads the four strings in the same
 * order that writeToParcel writes them, and CREATOR is the hook Android uses to rebuild instances
 * and arrays from a Parcel.
 */
package com.raldaren.module_common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组合音乐中的一个声音
 */
public class MusicListBean implements Parcelable {
    private String id;
    private String name;
    private String icon;
    private String url;

    public MusicListBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes (id, name, icon, url). Reordering either
     * side would shift every value into the wrong field.
     */
    protected MusicListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        parcel.writeString(this.url);
    }

    public static final Creator<MusicListBean> CREATOR = new Creator<MusicListBean>() {
        @Override
        public MusicListBean createFromParcel(Parcel source) {
            return new MusicListBean(source);
        }

        @Override
        public MusicListBean[] newArray(int size) {
            return new MusicListBean[size];
        }
    };
}
