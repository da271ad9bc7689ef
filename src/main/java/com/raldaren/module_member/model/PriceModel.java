/*
 * Membership plan from the server. Its id, name and two prices are read-only.
 */
package com.raldaren.module_member.model;

/**
 * A membership plan; checked is the local selection.
 */
public class PriceModel {
    private String vipId;
    private String productName;
    private double originalPrice;
    private double realPrice;
    /**
     * This is the only field with a setter, so it is the one value the client changes after
     * parsing.
     */
    private boolean checked;

    public String getVipId() {
        return vipId;
    }

    public String getProductName() {
        return productName;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
