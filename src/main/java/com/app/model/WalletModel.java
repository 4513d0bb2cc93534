/*
 * Read-only transaction row; the date, amount and type stay the text that was sent.
 */
package com.app.model;

/**
 * One wallet transaction.
 */
public class WalletModel {
    private String created_date;
    private String amount;
    private String message;
    private String transaction_type;

    public String getCreated_date() {
        return created_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getTransaction_type() {
        return transaction_type;
    }
}
