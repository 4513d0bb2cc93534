/*
 * Stand-in for the retrofitwrapper HTTP client library (com.medy.retrofitwrapper), which no
 * registry serves: the callback that hears each finished WebRequest on the main thread.
 */
package com.medy.retrofitwrapper;

public interface WebServiceResponseListener {
    void onWebRequestResponse(WebRequest webRequest);
}
