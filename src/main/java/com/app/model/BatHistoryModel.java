/*
 * Read-only holder for one row of a bet history answer. Its fields are private and have no
 * setters, so only code that writes fields directly, such as a reflection-based JSON parser, fills
 * them. Every value, date included, stays the unparsed text that was sent.
 */
package com.app.model;

/**
 * One placed bet as the bet history lists it.
 */
public class BatHistoryModel {
    private String date;
    private String market_name;
    private String patti_type;
    private String bet_type;
    private String selected_number;
    private String value_on_number;

    public String getDate() {
        return date;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getPatti_type() {
        return patti_type;
    }

    public String getBet_type() {
        return bet_type;
    }

    public String getSelected_number() {
        return selected_number;
    }

    public String getValue_on_number() {
        return value_on_number;
    }
}
