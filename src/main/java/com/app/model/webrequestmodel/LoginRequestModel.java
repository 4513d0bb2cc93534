package com.app.model.webrequestmodel;

/**
 * Log-in by mobile and password, with the device details.
 */
public class LoginRequestModel extends AppBaseRequestModel {
    public String mobile;
    public String password;
    public String DeviceID;
    public String DeviceToken;
    public String DeviceType;
    public String UserType;
}
