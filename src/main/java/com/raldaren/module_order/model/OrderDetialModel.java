/*
 * Holds one reminder's display fields (icon, colors, background image, label, title, remarks) and
 * its scheduling fields (reminder mode, limit, reminder time, start, end, repeat mode,
 * importance), and carries them between Android components as a Parcelable. String getters return
 * an empty string instead of null. The background image getter returns the result of
 * ServerUrl.getImageUrl rather than the stored value. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order.
 */
package com.raldaren.module_order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldaren.module_basic.host.ServerUrl;

public class OrderDetialModel implements Parcelable{

    private int imageId;//提醒图标
    private int colorId;//提醒图标颜色
    private int bgColorId;//提醒图标背景颜色
    private String backImg;//底部图片
    private int label;//标签
    private String warnMode;//提醒方式
    private String timeLimit;//提醒期限
    private String title;// 标题
    private int repeatMode;// 重复方式
    private String remarks;// 备注
    private String warnInfo;// 提醒时间
    private String startTime;// 开始时间
    private String endTime; //结束时间
    private int important;//重要事项

    public String getWarnInfo() {
        // Returning "" for null lets callers use the value directly as text with no null check;
        // the same rule holds for every String getter except getBackImg.
        return warnInfo==null?"":warnInfo;
    }

    public void setWarnInfo(String warnInfo) {
        this.warnInfo = warnInfo;
    }

    public String getStartTime() {
        return startTime==null?"":startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime==null?"":endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getBgColorId() {
        return bgColorId;
    }

    public void setBgColorId(int bgColorId) {
        this.bgColorId = bgColorId;
    }

    public String getBackImg() {
        // The stored value is passed to ServerUrl.getImageUrl and that result is returned, so this
        // getter does not echo what setBackImg stored; a null field gives "" and skips the call.
        return backImg==null?"":ServerUrl.getImageUrl(backImg);
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getWarnMode() {
        return warnMode==null?"":warnMode;
    }

    public void setWarnMode(String warnMode) {
        this.warnMode = warnMode;
    }

    public String getTimeLimit() {
        return timeLimit==null?"":timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public String getRemarks() {
        return remarks==null?"":remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors, only ints
        // and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by name, so this sequence must match the
        // constructor's reads one for one; swapping two writes of the same type would silently
        // swap those fields on the receiving side.
        dest.writeInt(this.imageId);
        dest.writeInt(this.colorId);
        dest.writeInt(this.bgColorId);
        dest.writeString(this.backImg);
        dest.writeInt(this.label);
        dest.writeString(this.warnMode);
        // warnInfo goes right after warnMode, not in declaration order; the constructor reads it
        // at the same position.
        dest.writeString(this.warnInfo);
        dest.writeString(this.timeLimit);
        dest.writeString(this.title);
        dest.writeInt(this.repeatMode);
        dest.writeString(this.remarks);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.important);
    }

    /**
     * A freshly built instance has every int at 0 and every String at null, which the getters
     * report as "".
     */
    public OrderDetialModel() {
    }

    /**
     * Reads ints and strings in the order writeToParcel wrote them; null strings come back as
     * null, so the getters' null handling still applies after transfer.
     */
    protected OrderDetialModel(Parcel in) {
        this.imageId = in.readInt();
        this.colorId = in.readInt();
        this.bgColorId = in.readInt();
        this.backImg = in.readString();
        this.label = in.readInt();
        this.warnMode = in.readString();
        this.warnInfo = in.readString();
        this.timeLimit = in.readString();
        this.title = in.readString();
        this.repeatMode = in.readInt();
        this.remarks = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.important = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * supplies typed arrays of the given size.
     */
    public static final Creator<OrderDetialModel> CREATOR = new Creator<OrderDetialModel>() {
        @Override
        public OrderDetialModel createFromParcel(Parcel source) {
            return new OrderDetialModel(source);
        }

        @Override
        public OrderDetialModel[] newArray(int size) {
            return new OrderDetialModel[size];
        }
    };
}
