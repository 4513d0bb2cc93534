package com.app.model.webrequestmodel;

/**
 * A new account, with the device details.
 */
public class RegisterRequestModel extends AppBaseRequestModel {
    public String name;
    public String username;
    public String password;
    public String mobile;
    public String DeviceID;
    public String DeviceToken;
    public String DeviceType;
    public String UserType;
}
