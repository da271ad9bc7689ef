package com.raldaren.module_member.model;

/**
 * One card of the member prefecture row; color is a "#AARRGGBB" string for Color.parseColor.
 */
public class PrefectureModel {
    private String name;
    private String color;
    private int image;

    public PrefectureModel(String name, String color, int image) {
        this.name = name;
        this.color = color;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getImage() {
        return image;
    }
}
