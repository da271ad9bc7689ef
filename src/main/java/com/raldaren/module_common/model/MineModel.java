/*
 * User centre reply for the "mine" page: profile, membership state and expiry, company, and
 * several counters. The fields are filled outside this class. itemCount is the only field with a
 * setter, so it is the one value callers can change without fetching the user centre again. The
 * other ints stay 0 when not filled, and expireData is kept as the raw string with no date
 * parsing.
 */
package com.raldaren.module_common.model;

/**
 * 用户中心 /api/user/inUserCenter
 */
public class MineModel {
    private String headImgUrl;
    private String nickname;
    private String phone;
    private int status;//2 会员
    private String expireData;//会员到期日
    private int dayCount;//加入天数
    private String cooperatorName;//所属企业
    private int userFeature;//1 企业尊享 3 企业推广
    private int promoteStatus;
    private int ishas;
    private boolean hasUnit;//是否可预约咨询
    private int collectCount;
    private int itemCount;//未完成事项数
    private int assCount;//已完成测评数
    private int sysMesCount;//未读消息数

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getExpireData() {
        return expireData;
    }

    public int getDayCount() {
        return dayCount;
    }

    public String getCooperatorName() {
        return cooperatorName;
    }

    public int getUserFeature() {
        return userFeature;
    }

    public int getPromoteStatus() {
        return promoteStatus;
    }

    public int getIshas() {
        return ishas;
    }

    public boolean isHasUnit() {
        return hasUnit;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Lets the unfinished-item count be changed locally, for example after an item is done.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getAssCount() {
        return assCount;
    }

    public int getSysMesCount() {
        return sysMesCount;
    }
}
