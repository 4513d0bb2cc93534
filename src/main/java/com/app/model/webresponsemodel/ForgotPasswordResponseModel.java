package com.app.model.webresponsemodel;

/**
 * Names the account a reset code was sent for.
 */
public class ForgotPasswordResponseModel extends AppBaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
