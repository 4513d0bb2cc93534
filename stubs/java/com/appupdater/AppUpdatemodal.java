/*
 * Stand-in for the in-app updater (com.appupdater), which is not rebuilt here: an update on
 * offer and where to fetch it.
 */
package com.appupdater;

public class AppUpdatemodal {
    private String appurl;

    public String getAppurl() {
        return appurl;
    }
}
