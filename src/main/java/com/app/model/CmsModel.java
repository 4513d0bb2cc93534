package com.app.model;

/**
 * A content page: its title and its HTML.
 */
public class CmsModel {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
