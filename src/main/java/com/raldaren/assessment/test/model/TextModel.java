/*
 * Holds one question as returned for the next step of a test: its text, its place in the sequence
 * and its options. count runs from 1 to titleNum, so count 3 with titleNum 10 is the third of ten
 * questions.
 */
package com.raldaren.assessment.test.model;

import java.util.List;

/**
 * 题目 (nextTests)
 */
public class TextModel {
    private String id; //题目ID
    private int count; //当前第几题, from 1
    private int titleNum; //题目总数
    private String info; //题目内容
    /**
     * Same coding as OptionModel.selectType: only 2 means multiple choice, so both 0 and 1 mean
     * single choice.
     */
    private int selectType; //2 多选, otherwise 单选
    private List<OptionModel> options; //选项

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTitleNum() {
        return titleNum;
    }

    public void setTitleNum(int titleNum) {
        this.titleNum = titleNum;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public List<OptionModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionModel> options) {
        this.options = options;
    }
}
