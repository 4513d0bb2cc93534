package com.app.model;

/**
 * One pending bet on a bet screen, kept on the device until the list is sent.
 */
public class PlaceBetModel {
    private String digit;
    private String amount;
    private String game_type;

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }
}
