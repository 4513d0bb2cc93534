package com.app.model.webresponsemodel;

/**
 * A reason that can be ticked in a list.
 */
public class ReportModel {
    private String name;
    private boolean isselcted;

    public String getName() {
        return name;
    }

    public boolean isIsselcted() {
        return isselcted;
    }
}
