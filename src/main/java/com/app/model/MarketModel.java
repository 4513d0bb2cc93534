/*
 * Read-only market row filled from a market list answer. The names, times and result stay text as
 * they were sent.
 */
package com.app.model;

/**
 * One market row. The open and close flags tell which sessions still take bets.
 */
public class MarketModel {
    private String market_id;
    private String market_name;
    private String result;
    private String open_end_time;
    private String close_end_time;
    /**
     * Stays false when the answer leaves it out, so that session then reads as not open for bets.
     */
    private boolean is_open_bet;
    private boolean is_close_bet;

    public String getMarket_id() {
        return market_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getResult() {
        return result;
    }

    public String getOpenEndTime() {
        return open_end_time;
    }

    public String getClosEndTime() {
        return close_end_time;
    }

    public boolean isOpenBet() {
        return is_open_bet;
    }

    public boolean isCloseBet() {
        return is_close_bet;
    }
}
