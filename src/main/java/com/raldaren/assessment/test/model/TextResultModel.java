/*
 * Holds a test result and carries it between screens as a Parcelable. Most text fields have an
 * English twin, and the two colour getters fall back to fixed hex colours when none was set. A
 * Parcel keeps no field names, so writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order. Any new field must be added at the same place in both.
 */
package com.raldaren.assessment.test.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 测评结果 (results / view/reports)
 * dimensionList is null for old-style results, which open the old result screen.
 */
public class TextResultModel implements Parcelable {
    private String title; //标题
    private String titleEnglish; //标题(英文)
    private String status; //等级
    private String statusEnglish;
    private String result; //结果
    private String resultEnglish;
    private String expertRead; //专家解读
    private String expertReadEnglish;
    /**
     * Both score fields are floats. A share computed from them needs totalScore above 0; for
     * example, 30 of 40 gives 0.75.
     */
    private float score; //得分
    private float totalScore; //总分
    private String mainColor; //结果主色
    private String bottomColor; //结果底色
    private List<DimensionBean> dimensionList; //维度结果

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusEnglish() {
        return statusEnglish;
    }

    public void setStatusEnglish(String statusEnglish) {
        this.statusEnglish = statusEnglish;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultEnglish() {
        return resultEnglish;
    }

    public void setResultEnglish(String resultEnglish) {
        this.resultEnglish = resultEnglish;
    }

    public String getExpertRead() {
        return expertRead;
    }

    public void setExpertRead(String expertRead) {
        this.expertRead = expertRead;
    }

    public String getExpertReadEnglish() {
        return expertReadEnglish;
    }

    public void setExpertReadEnglish(String expertReadEnglish) {
        this.expertReadEnglish = expertReadEnglish;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public String getMainColor() {
        // Same fallback as DimensionBean.
        if (TextUtils.isEmpty(mainColor)) {
            // TextUtils.isEmpty treats both null and "" as empty, so a blank colour also yields
            // this default.
            return "#00A9FF";
        } else {
            return mainColor;
        }
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getBottomColor() {
        // Follows the same rule as getMainColor, with its own default background colour. As a
        // result, setBottomColor("") reads back as the default, not as "".
        if (TextUtils.isEmpty(bottomColor)) {
            return "#EEF9FF";
        } else {
            return bottomColor;
        }
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    public List<DimensionBean> getDimensionList() {
        return dimensionList;
    }

    public void setDimensionList(List<DimensionBean> dimensionList) {
        this.dimensionList = dimensionList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.titleEnglish);
        dest.writeString(this.status);
        dest.writeString(this.statusEnglish);
        dest.writeString(this.result);
        dest.writeString(this.resultEnglish);
        dest.writeString(this.expertRead);
        dest.writeString(this.expertReadEnglish);
        // The floats sit at this exact place between the strings, and the constructor reads them
        // at the same place. Moving either side shifts every later field.
        dest.writeFloat(this.score);
        dest.writeFloat(this.totalScore);
        // The raw fields are written, not the getters, so an unset colour stays null across the
        // parcel and the fallback is applied again on the other side.
        dest.writeString(this.mainColor);
        dest.writeString(this.bottomColor);
        // A null list is written as -1 and read back as null.
        dest.writeTypedList(this.dimensionList);
    }

    /**
     * Public no-argument constructor for building a result field by field; the protected one is
     * only for parcels.
     */
    public TextResultModel() {
    }

    /**
     * Only CREATOR calls this constructor here.
     */
    protected TextResultModel(Parcel in) {
        this.title = in.readString();
        this.titleEnglish = in.readString();
        this.status = in.readString();
        this.statusEnglish = in.readString();
        this.result = in.readString();
        this.resultEnglish = in.readString();
        this.expertRead = in.readString();
        this.expertReadEnglish = in.readString();
        this.score = in.readFloat();
        this.totalScore = in.readFloat();
        this.mainColor = in.readString();
        this.bottomColor = in.readString();
        // Each element is rebuilt with DimensionBean.CREATOR, so DimensionBean must also write and
        // read its own fields in matching order.
        this.dimensionList = in.createTypedArrayList(DimensionBean.CREATOR);
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Parcelable.Creator<TextResultModel> CREATOR = new Parcelable.Creator<TextResultModel>() {
        @Override
        public TextResultModel createFromParcel(Parcel source) {
            return new TextResultModel(source);
        }

        @Override
        public TextResultModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the platform to fill.
            return new TextResultModel[size];
        }
    };
}
