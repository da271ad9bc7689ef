/*
 * Holds one dimension's test result, with Chinese and English text, raw and total scores, a
 * warning group and two display colors. It implements Android's Parcelable so it can be passed
 * between components. Instances are either built with the no-arg constructor and filled through
 * setters, or rebuilt from a Parcel through CREATOR. The color getters return fixed default hex
 * colors when no color has been set.
 */
package com.raldaren.assessment.test.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 以维度分组的测试结果
 * 包括中文和英文结果
 */
public class DimensionBean implements Parcelable {
    private String id; //维度ID
    private String title; //维度标题
    private String titleEnglish; //维度标题(英文)

    private String dimensionName;
    private String dimensionNameEnglish;
    private String result;
    private String resultEnglish;
    private String expertRead;
    private String expertReadEnglish;
    private String status;//等级标题
    private String statusEnglish;
    private float score; //此维度原始得分
    private int warnStatus;//预警组
    private float dimensionTotalScore; //此维度总分

    private String mainColor;//绘制显示评估结果中的颜色
    private String bottomColor;//绘制显示评估结果中的颜色


    /**
     * This language flag lives only in memory: writeToParcel does not write it, so any instance
     * rebuilt from a Parcel starts with it set to false.
     */
    private boolean isEn;

    public boolean isEn() {
        return isEn;
    }

    public void setEn(boolean en) {
        isEn = en;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public String getDimensionNameEnglish() {
        return dimensionNameEnglish;
    }

    public void setDimensionNameEnglish(String dimensionNameEnglish) {
        this.dimensionNameEnglish = dimensionNameEnglish;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getExpertRead() {
        return expertRead;
    }

    public void setExpertRead(String expertRead) {
        this.expertRead = expertRead;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getWarnStatus() {
        return warnStatus;
    }

    public void setWarnStatus(int warnStatus) {
        this.warnStatus = warnStatus;
    }

    public float getDimensionTotalScore() {
        return dimensionTotalScore;
    }

    public void setDimensionTotalScore(float dimensionTotalScore) {
        this.dimensionTotalScore = dimensionTotalScore;
    }

    public String getStatusEnglish() {
        return statusEnglish;
    }

    public void setStatusEnglish(String statusEnglish) {
        this.statusEnglish = statusEnglish;
    }

    public String getResultEnglish() {
        return resultEnglish;
    }

    public void setResultEnglish(String resultEnglish) {
        this.resultEnglish = resultEnglish;
    }

    public String getExpertReadEnglish() {
        return expertReadEnglish;
    }

    public void setExpertReadEnglish(String expertReadEnglish) {
        this.expertReadEnglish = expertReadEnglish;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

    public String getMainColor() {
        // TextUtils.isEmpty treats both null and "" as unset, so a blank color from the data still
        // falls back to the default.
        if (TextUtils.isEmpty(mainColor)) {
            return "#00A9FF";
        } else {
            return mainColor;
        }
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getBottomColor() {
        // Uses the same null-or-empty fallback as getMainColor, with its own default.
        if (TextUtils.isEmpty(bottomColor)) {
            return "#EEF9FF";
        } else {
            return bottomColor;
        }
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor: eleven strings, then
        // float, int, float, then two strings. A new field must be added at the same position in
        // both places.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.titleEnglish);
        dest.writeString(this.dimensionName);
        dest.writeString(this.dimensionNameEnglish);
        dest.writeString(this.result);
        dest.writeString(this.resultEnglish);
        dest.writeString(this.expertRead);
        dest.writeString(this.expertReadEnglish);
        dest.writeString(this.status);
        dest.writeString(this.statusEnglish);
        dest.writeFloat(this.score);
        dest.writeInt(this.warnStatus);
        dest.writeFloat(this.dimensionTotalScore);
        // The raw color fields are written, not the getter values. An unset color therefore stays
        // unset after unparceling, and the default is still applied when it is read.
        dest.writeString(this.mainColor);
        dest.writeString(this.bottomColor);
    }

    /**
     * Used when a bean is built directly and then filled through setters.
     */
    public DimensionBean() {
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it. Reading an int where a float
     * was written, or skipping a value, would shift every later field onto the wrong data.
     */
    protected DimensionBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.titleEnglish = in.readString();
        this.dimensionName = in.readString();
        this.dimensionNameEnglish = in.readString();
        this.result = in.readString();
        this.resultEnglish = in.readString();
        this.expertRead = in.readString();
        this.expertReadEnglish = in.readString();
        this.status = in.readString();
        this.statusEnglish = in.readString();
        this.score = in.readFloat();
        this.warnStatus = in.readInt();
        this.dimensionTotalScore = in.readFloat();
        this.mainColor = in.readString();
        this.bottomColor = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static field by name to rebuild single
     * instances and arrays of this type.
     */
    public static final Parcelable.Creator<DimensionBean> CREATOR = new Parcelable.Creator<DimensionBean>() {
        @Override
        public DimensionBean createFromParcel(Parcel source) {
            return new DimensionBean(source);
        }

        @Override
        public DimensionBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the caller then fills.
            return new DimensionBean[size];
        }
    };
}
