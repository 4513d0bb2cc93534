/*
 * Adds the list of wallet transactions to the shared status and message; the list stays null if it
 * is not filled.
 */
package com.app.model.webresponsemodel;

import com.app.model.WalletModel;

import java.util.ArrayList;

public class WalletResponseModel extends AppBaseResponseModel {
    private ArrayList<WalletModel> data;

    public ArrayList<WalletModel> getData() {
        return data;
    }
}
