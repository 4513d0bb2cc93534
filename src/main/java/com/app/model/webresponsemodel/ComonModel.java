package com.app.model.webresponsemodel;

/**
 * A named entry for lists and spinners; its text is its name.
 */
public class ComonModel {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
