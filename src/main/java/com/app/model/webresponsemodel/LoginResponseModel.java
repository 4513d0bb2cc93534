package com.app.model.webresponsemodel;

import com.app.model.SupportModel;
import com.app.model.UserModel;

import java.util.ArrayList;

/**
 * The user, with the support contacts, as log-in, code check and profile return them.
 */
public class LoginResponseModel extends AppBaseResponseModel {
    private UserModel data;
    private ArrayList<SupportModel> support_data;

    public UserModel getData() {
        return data;
    }

    public ArrayList<SupportModel> getSupport_data() {
        return support_data;
    }
}
