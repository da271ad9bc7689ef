/*
 * Holds one sub-remark of an item and can travel in an Intent or Bundle as a Parcelable. Content
 * is the server value, and hint is a client-side placeholder.
 */
package com.raldaren.module_order.mainorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sub-remark of an item, JSON {content}. The hint is local and not sent to the server.
 */
public class RemarkItemBean implements Parcelable {
    private String content;
    private transient String hint;

    /**
     * No-argument form for a new, empty sub-remark; both fields start null.
     */
    public RemarkItemBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        // A null hint falls back to the fixed placeholder text, so callers never get null here.
        return hint == null ? "添加子事项" : hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Reads back in the same order writeToParcel writes, content then hint; changing one order
     * without the other swaps the two fields.
     */
    protected RemarkItemBean(Parcel in) {
        content = in.readString();
        hint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        // Unlike JSON output, the parcel carries the hint, so it survives passing between screens.
        dest.writeString(hint);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<RemarkItemBean> CREATOR = new Creator<RemarkItemBean>() {
        @Override
        public RemarkItemBean createFromParcel(Parcel in) {
            return new RemarkItemBean(in);
        }

        @Override
        public RemarkItemBean[] newArray(int size) {
            return new RemarkItemBean[size];
        }
    };
}
