/*
 * Holds one bottom-sheet entry, a position and a title. It implements Parcelable so entries can be
 * written to a Parcel and rebuilt from it, for example to pass them through a Bundle.
 */
package com.raldaren.module_common.dialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetBean implements Parcelable {
    int possition;
    String title;

    public int getPossition() {
        return possition;
    }

    public void setPossition(int possition) {
        this.possition = possition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes possition and then title. The Parcel constructor reads them back in this same order,
     * and if the orders differ the fields get the wrong values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.possition);
        parcel.writeString(this.title);
    }

    public BottomSheetBean(int possition, String title) {
        this.possition = possition;
        this.title = title;
    }

    public BottomSheetBean() {
    }

    protected BottomSheetBean(Parcel in) {
        this.possition = in.readInt();
        this.title = in.readString();

    }

    /**
     * Android calls this CREATOR to rebuild beans from a Parcel, which delegates to the Parcel
     * constructor, and to allocate typed arrays of them.
     */
    public static final Creator<BottomSheetBean> CREATOR = new Creator<BottomSheetBean>() {
        @Override
        public BottomSheetBean createFromParcel(Parcel source) {
            return new BottomSheetBean(source);
        }

        @Override
        public BottomSheetBean[] newArray(int size) {
            return new BottomSheetBean[size];
        }
    };
}
