package com.app.model;

/**
 * Global settings from the server.
 */
public class AppSettingModel {
    private String contact_no;

    public String getContact_no() {
        return contact_no;
    }
}
