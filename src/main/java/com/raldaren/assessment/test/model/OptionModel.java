package com.raldaren.assessment.test.model;

import java.util.List;

/**
 * 题目选项
 * id, value, selectType and optionChilds come from the server; the rest is client state.
 * equals is left as identity: the screens use remove/contains on the option list.
 */
public class OptionModel {
    private String id; //选项ID
    private String value; //选项文字
    private int selectType; //2 多选, otherwise 单选
    private List<OptionModel> optionChilds; //子选项, null when none

    private boolean select; //是否选中
    private int childType; //0 普通 1 展开的父项 2 子项 3 最后一个子项
    private transient OptionModel parent; //子项所属的父项
    private String childChoseStr; //父项显示的已选子项文字

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public List<OptionModel> getOptionChilds() {
        return optionChilds;
    }

    public void setOptionChilds(List<OptionModel> optionChilds) {
        this.optionChilds = optionChilds;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public OptionModel getParent() {
        return parent;
    }

    public void setParent(OptionModel parent) {
        this.parent = parent;
    }

    public String getChildChoseStr() {
        return childChoseStr;
    }

    public void setChildChoseStr(String childChoseStr) {
        this.childChoseStr = childChoseStr;
    }
}
