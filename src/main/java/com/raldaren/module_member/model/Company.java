package com.raldaren.module_member.model;

/**
 * A company text (introduction or agreement) as HTML.
 */
public class Company {
    private String content;

    public String getContent() {
        return content;
    }
}
