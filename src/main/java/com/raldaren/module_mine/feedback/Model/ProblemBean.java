package com.raldaren.module_mine.feedback.Model;

/**
 *   问题详情
 */
public class ProblemBean {
    /**
     * HTML text, may hold images.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
