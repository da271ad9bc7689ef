/*
 * Holds one order item's fields plus two UI flags and moves between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR hands that constructor to the framework. The remark list travels as a typed list of
 * RemarkItemBean, and the two booleans travel as single bytes.
 */
package com.raldaren.module_order.mainorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderItemBean implements Parcelable {
    private long id;
    private String title;
    /**
     * The row adapter treats 0 as no reminder and any other value as epoch milliseconds.
     */
    private long warmTime;
    private String repeatMode;
    private String label;
    private int type;
    private String content;
    /**
     * Kept as a string and compared by text; the row adapter treats "2" as the struck-through
     * state.
     */
    private String completeStatus;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private ArrayList<RemarkItemBean> remarksList;

    public boolean isRemarkShow() {
        return isRemarkShow;
    }

    public void setRemarkShow(boolean remarkShow) {
        isRemarkShow = remarkShow;
    }


    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    /**
     * UI-only flags that default to false. They are still written to the parcel, so a selection or
     * expanded state survives the trip.
     */
    boolean isRemarkShow = false;
    boolean isCheck = false;
    public OrderItemBean() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getWarmTime() {
        return warmTime;
    }

    public void setWarmTime(long warmTime) {
        this.warmTime = warmTime;
    }

    public String getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(String repeatMode) {
        this.repeatMode = repeatMode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<RemarkItemBean> getRemarksList() {
        return remarksList;
    }

    public void setRemarksList(ArrayList<RemarkItemBean> remarksList) {
        this.remarksList = remarksList;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same spot in
     * both, or every later value is read from the wrong position.
     */
    protected OrderItemBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        warmTime = in.readLong();
        repeatMode = in.readString();
        label = in.readString();
        type = in.readInt();
        content = in.readString();
        completeStatus = in.readString();
        // A null remark list written by writeTypedList comes back as null, not as an empty list.
        remarksList = in.createTypedArrayList(RemarkItemBean.CREATOR);
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        isRemarkShow = in.readByte() != 0;
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeLong(warmTime);
        dest.writeString(repeatMode);
        dest.writeString(label);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(completeStatus);
        dest.writeTypedList(remarksList);
        dest.writeByte((byte) (isRemarkShow ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderItemBean> CREATOR = new Creator<OrderItemBean>() {
        @Override
        public OrderItemBean createFromParcel(Parcel in) {
            return new OrderItemBean(in);
        }

        @Override
        public OrderItemBean[] newArray(int size) {
            return new OrderItemBean[size];
        }
    };
}
