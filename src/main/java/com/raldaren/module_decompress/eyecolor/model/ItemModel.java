/*
 * Holds an item's image path, number list and id; getImg returns the stored path passed through
 * ServerUrl.getImageUrl, not the raw value given to setImg.
 */
package com.raldaren.module_decompress.eyecolor.model;

import com.raldaren.module_basic.host.ServerUrl;

import java.util.List;

public class ItemModel {

    private String img;
    private List<Integer> numbers;
    private int id;

    public void setImg(String img) {
        this.img = img;
    }

    public void setNumbers(List<Integer> numbers) {
        this.numbers = numbers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return ServerUrl.getImageUrl(img);
    }

    public List<Integer> getNumbers() {
        return numbers;
    }

    public int getId() {
        return id;
    }
}
