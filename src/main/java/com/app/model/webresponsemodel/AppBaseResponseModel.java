package com.app.model.webresponsemodel;

import com.medy.retrofitwrapper.WebServiceBaseResponseModel;

/**
 * Every answer carries status and message; an error is an answer whose status is false.
 */
public class AppBaseResponseModel extends WebServiceBaseResponseModel {

    public boolean isStatus() {
        return status;
    }

    public boolean isError() {
        return !status;
    }

    public String getMessage() {
        return message;
    }
}
