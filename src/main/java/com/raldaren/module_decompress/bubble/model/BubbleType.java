package com.raldaren.module_decompress.bubble.model;

import com.raldaren.module_basic.host.ServerUrl;

import java.util.List;

/**
 * A bubble type of the bottom row, with its articles. select is local state only.
 */
public class BubbleType {

    private int id;
    private String name;
    private String img;
    private List<BubbleBean> list;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The stored path passed through ServerUrl.getImageUrl.
     */
    public String getImg() {
        return ServerUrl.getImageUrl(img);
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<BubbleBean> getList() {
        return list;
    }

    public void setList(List<BubbleBean> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
