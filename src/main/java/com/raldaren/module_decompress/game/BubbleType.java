/*
 * Holds one bubble cell's data: a type code, an id, an image resource, a rotation and a color
 * code. getColor and getColorImage map colorType 1 to 4 to a hex color string and a matching
 * mipmap. Any other value, including the default 0, falls through to a fallback pair.
 */
package com.raldaren.module_decompress.game;

import com.raldaren.module_decompress.R;

public class BubbleType {
    /**
     * PaoPaoAdapter compares this with 2 to choose between paopaoImg with rotation and the color
     * image.
     */
    int type;
    int id;
    int paopaoImg;
    /**
     * Passed unchanged to View.setRotation by the adapter, so it is in degrees.
     */
    int rotation;
    //1,2,3,4,5颜色不一样
    int colorType;


    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * colorType is not a constructor argument, so it stays 0 until setColorType runs, which
     * selects the fallback color and the type_1 image.
     */
    public BubbleType(int type, int id,int paopaoImg,int rotation) {
        this.type = type;
        this.id = id;
        this.paopaoImg=paopaoImg;
        this.rotation=rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getPaopaoImg() {
        return paopaoImg;
    }

    public void setPaopaoImg(int paopaoImg) {
        this.paopaoImg = paopaoImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getColor() {
        switch (colorType) {
            case 1:
                return "#10aaa2";
            case 2:
                return "#0c0fa3";
            case 3:
                return "#ffa034";
            case 4:
                return "#ec312c";
        }
        // Reached for colorType 0, 5 or any other unlisted value.
        return "#5a48fe";
    }

    /**
     * The image number is colorType plus one, so colorType 3 gives type_4, while the fallback
     * gives type_1.
     */
    public int getColorImage() {
        switch (colorType) {
            case 1:
                return R.mipmap.bubble_paopao_type_2;
            case 2:
                return R.mipmap.bubble_paopao_type_3;
            case 3:
                return R.mipmap.bubble_paopao_type_4;
            case 4:
                return R.mipmap.bubble_paopao_type_5;
        }
        return R.mipmap.bubble_paopao_type_1;
    }
}
