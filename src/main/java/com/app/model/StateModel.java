package com.app.model;

/**
 * A state, or a city, which reuses this model with city_name.
 */
public class StateModel {
    private String name;
    private String city_name;

    public String getName() {
        return name;
    }

    public String getCity_name() {
        return city_name;
    }
}
