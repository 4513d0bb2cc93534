/*
 * Adds the new user to the shared status and message.
 */
package com.app.model.webresponsemodel;

import com.app.model.UserModel;

public class RegisterResponseModel extends AppBaseResponseModel {
    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
