/*
 * Carries a user id plus old and new password strings.
 */
package com.app.model.webrequestmodel;

public class ChangesPasswordRequestModel extends AppBaseRequestModel{
    public String user_id;
    public String newPassword;
    public String oldPassword;
}
