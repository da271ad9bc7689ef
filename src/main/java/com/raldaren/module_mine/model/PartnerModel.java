/*
 * Holds one partner organisation's city, name, contact person and phone. Values are given only
 * through the constructor and have no setters, so a built instance does not change.
 */
package com.raldaren.module_mine.model;

/**
 *   城市心理服务合作机构
 */
public class PartnerModel {
    private String city;
    private String companyName;
    private String linkman;
    private String phone;

    /**
     * Every field is taken as passed, null included, with no checks.
     */
    public PartnerModel(String city, String companyName, String linkman, String phone) {
        this.city = city;
        this.companyName = companyName;
        this.linkman = linkman;
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }
}
