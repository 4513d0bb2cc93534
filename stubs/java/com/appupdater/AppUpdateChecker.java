/*
 * Stand-in for the in-app updater (com.appupdater), which is not rebuilt here: no store is
 * asked, so no update is ever reported.
 */
package com.appupdater;

import android.app.Activity;

public class AppUpdateChecker {

    public AppUpdateChecker(Activity activity, onAppUpdateAvaliable listener) {
    }

    public void checkForUpdate(String url) {
    }

    public interface onAppUpdateAvaliable {
        void appUpdateAvaliable(AppUpdatemodal appUpdatemodal);
    }
}
