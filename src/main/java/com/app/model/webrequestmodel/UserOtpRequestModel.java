package com.app.model.webrequestmodel;

/**
 * A one-time code for user_id; type "F" marks a password reset code.
 */
public class UserOtpRequestModel extends AppBaseRequestModel {
    public String user_id;
    public String otp;
    public String type;
}
