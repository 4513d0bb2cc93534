/*
 * Adds the list of market rows to the shared status and message; the list stays null if it is not
 * filled.
 */
package com.app.model.webresponsemodel;

import com.app.model.MarketModel;

import java.util.ArrayList;

public class MarketResponseModel extends AppBaseResponseModel {
    private ArrayList<MarketModel> data;

    public ArrayList<MarketModel> getData() {
        return data;
    }
}
