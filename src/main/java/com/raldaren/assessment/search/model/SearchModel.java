/*
 * Holds one suggested search word, its only field.
 */
package com.raldaren.assessment.search.model;

/**
 * 搜索推荐词
 */
public class SearchModel {
    private String title; //推荐词

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
