/*
 * An assessment still to be completed: its id and title, read through getters only.
 */
package com.raldaren.module_common.dialog;

/**
 * 待完成的测评 /api/assessment/publish/query
 */
public class QueryAssessmentModel {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
