/*
 * Read-only common-question entry with an id and a title.
 */
package com.raldaren.module_mine.feedback.Model;

/**
 *   常见问题
 */
public class IssueModel {
    /**
     * Sent on as problemId.
     */
    private String id;
    /**
     * Display text; it has no setter.
     */
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
