package com.raldaren.module_mine.model;

/**
 *   管理中心 个人资料
 */
public class MineInfo {
    private String phone;
    /**
     * "Y-M-D"
     */
    private String birthday;
    private String nickname;
    /**
     * 1 男, 2 女
     */
    private int sex;
    /**
     * 0 未绑定
     */
    private int isBindWechat;
    /**
     * Name of the user's unit; empty when none.
     */
    private String company;
    /**
     * Consultation phone of the unit; empty when none.
     */
    private String helpline;
    /**
     * Shown as a QR code.
     */
    private String companyId;

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getIsBindWechat() {
        return isBindWechat;
    }

    public String getCompany() {
        return company;
    }

    public String getHelpline() {
        return helpline;
    }

    public String getCompanyId() {
        return companyId;
    }
}
