/*
 * Adds the settings object to the shared status and message; it stays null if it is not filled.
 */
package com.app.model.webresponsemodel;

import com.app.model.AppSettingModel;

public class AppsettingResponeModel extends AppBaseResponseModel {
    private AppSettingModel data;

    public AppSettingModel getData() {
        return data;
    }
}
