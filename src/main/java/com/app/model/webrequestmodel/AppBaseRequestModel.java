package com.app.model.webrequestmodel;

/**
 * Base of the request models; WebRequest sends their public fields as form fields.
 */
public class AppBaseRequestModel {
}
