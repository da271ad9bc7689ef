package com.raldaren.module_mine.model;

/**
 *   微信绑定结果
 */
public class WeChatModel {
    /**
     * Nickname of the bound WeChat account.
     */
    private String wnickname;

    public String getWnickname() {
        return wnickname;
    }

    public void setWnickname(String wnickname) {
        this.wnickname = wnickname;
    }
}
