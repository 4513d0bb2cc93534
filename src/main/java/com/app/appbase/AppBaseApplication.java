/*
 * Creates the app-wide helpers once in onCreate and publishes itself as the static instance.
 * Anything that reads instance or these getters must therefore run after Application.onCreate.
 */
package com.app.appbase;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.fcm.PushNotificationHelper;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestHelper;

/**
 * Holds what the whole app shares: the request helper, the user prefs, the push helper and the
 * logged-in user.
 */
public class AppBaseApplication extends Application implements WebServiceResponseListener {
    /**
     * Stays null until onCreate runs.
     */
    protected static AppBaseApplication instance;
    private WebRequestHelper webRequestHelper;
    private UserPrefs userPrefs;
    private PushNotificationHelper pushNotificationHelper;
    private UserModel userModel;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        webRequestHelper = new WebRequestHelper(this);
        userPrefs = new UserPrefs(this);
        pushNotificationHelper = new PushNotificationHelper();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
    }

    public WebRequestHelper getWebRequestHelper() {
        return webRequestHelper;
    }

    public UserPrefs getUserPrefs() {
        return userPrefs;
    }

    public PushNotificationHelper getPushNotificationHelper() {
        return pushNotificationHelper;
    }

    public boolean isDebugBuild() {
        // True when the build sets the FLAG_DEBUGGABLE bit in the application info.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Keeps the user in memory; the prefs keep it across starts.
     */
    public void userLoggedIn(UserModel userModel) {
        this.userModel = userModel;
    }
}
