package com.raldaren.module_mine.feedback.Model;

/**
 * A feedback type chip of the suggestion screen; exactly one of the list is checked.
 */
public class SuggestTypeBean {
    private int id;
    private String title;
    private boolean check;

    public SuggestTypeBean(int id, String title, boolean check) {
        this.id = id;
        this.title = title;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
