/*
 * Adds the list of content pages to the shared status and message; it stays null if it is not
 * filled.
 */
package com.app.model.webresponsemodel;

import com.app.model.CmsModel;

import java.util.ArrayList;

public class CmsResponseModel extends AppBaseResponseModel {
    private ArrayList<CmsModel> data;

    public ArrayList<CmsModel> getData() {
        return data;
    }
}
