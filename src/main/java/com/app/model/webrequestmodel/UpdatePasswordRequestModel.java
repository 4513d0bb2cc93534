/*
 * Carries an otp, a user id, the new Password and device type, token and id strings.
 */
package com.app.model.webrequestmodel;

public class UpdatePasswordRequestModel extends AppBaseRequestModel {
    public String devicetoken;
    public String device_id;
    public String otp;
    public String user_id;
    public String Password;
    public String devicetype;
}
