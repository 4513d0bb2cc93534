/*
 * Adds the list of history rows to the shared status and message; the list stays null if it is not
 * filled.
 */
package com.app.model.webresponsemodel;

import com.app.model.BatHistoryModel;

import java.util.ArrayList;

public class BatHistoryResponseModel extends AppBaseResponseModel {
    private ArrayList<BatHistoryModel> data;

    public ArrayList<BatHistoryModel> getData() {
        return data;
    }
}
