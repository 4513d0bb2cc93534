/*
 * Stand-in for the retrofitwrapper HTTP client library (com.medy.retrofitwrapper), which no
 * registry serves: the status and message that every answer's body carries.
 */
package com.medy.retrofitwrapper;

public class WebServiceBaseResponseModel {
    protected boolean status;
    protected String message;
}
