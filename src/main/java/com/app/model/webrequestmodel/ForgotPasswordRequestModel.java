/*
 * Carries a user identifier, an atype value and device type, token and id strings.
 */
package com.app.model.webrequestmodel;

public class ForgotPasswordRequestModel extends AppBaseRequestModel{
     public String User;
     public String atype;
     public String devicetype;
     public String devicetoken;
     public String device_id;
}
