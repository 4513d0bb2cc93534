package com.app.model.webrequestmodel;

/**
 * Names the user whose history or profile is asked for.
 */
public class BatHistoryRequestModel extends AppBaseRequestModel {
    public String user_id;
}
