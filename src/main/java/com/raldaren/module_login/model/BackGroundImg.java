/*
 * Holds one background image value, read through its getter.
 */
package com.raldaren.module_login.model;

public class BackGroundImg {
    private String img;

    public String getImg() {
        return img;
    }
}
