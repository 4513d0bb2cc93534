/*
 * Persists the logged-in user, notification list, support list and global settings as Gson JSON
 * strings, writing and reading through the BasePrefs string helpers. Every reader parses on each
 * call and returns null when the stored string fails isValidString or is malformed JSON. The user
 * and notification writers call the registered UserPrefsListener objects, but only after the write
 * reports success. Settings and support writes notify nobody.
 */
package com.app.preferences;

import android.content.Context;

import com.app.model.AppSettingModel;
import com.app.model.NotificationModel;
import com.app.model.SupportModel;
import com.app.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.preferences.BasePrefs;

import java.util.ArrayList;
import java.util.List;

public class UserPrefs extends BasePrefs {

    /**
     * These strings are the stored keys, so editing one leaves data already saved under the old
     * key unreachable.
     */
    static String KEY_LOGGEDIN_USER = "logged_in_user";
    static String KEY_NOTIFICATION_DATA = "notification_data";
    static String KEY_SOUND_SETTING = "sound_setting";
    static String KEY_GLOBLE_STEETING = "globel_setting";
    static String KEY_SUPPORT_LIST = "support_list";
    static final String Prefsname = "prefs_user";

    /**
     * Listeners are called in insertion order. One added twice is called twice, and removeListener
     * drops only its first copy.
     */
    List<UserPrefsListener> userPrefsListenerList = new ArrayList<>();
    Context context;

    public UserPrefs(Context context) {
        this.context = context;
    }

    public void addListener(UserPrefsListener listener) {
        this.userPrefsListenerList.add(listener);
    }

    public void removeListener(UserPrefsListener listener) {
        this.userPrefsListenerList.remove(listener);
    }

    public void clearListeners() {
        this.userPrefsListenerList.clear();
    }

    /**
     * Each callback matches one writer: saveLoggedInUser, updateLoggedInUser, clearLoggedInUser
     * and updateNotificationList, in that order.
     */
    public interface UserPrefsListener {
        void userLoggedIn(UserModel userModel);

        void loggedInUserUpdate(UserModel userModel);

        void loggedInUserClear();

        void notificationListUpdate(List<NotificationModel> notificationList);

    }

    @Override
    public String getPrefsName() {
        return Prefsname;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    /**
     * A null list is ignored, with no write and no callback. Otherwise the whole list replaces the
     * stored one, and listeners get the same list object only if the write returns true.
     */
    public void updateNotificationList(List<NotificationModel> notificationList) {
        if (notificationList == null) {
            return;
        }
        String json = new Gson().toJson(notificationList);
        boolean isUpdated = setStringKeyValuePrefs(KEY_NOTIFICATION_DATA, json);
        if (isUpdated)
            triggerNotificationListUpdate(notificationList);
    }

    /**
     * Each call parses a new list. The result is null when the stored string fails isValidString
     * or when JsonSyntaxException is swallowed, so callers must null-check it.
     */
    public List<NotificationModel> getNotificationList() {
        List<NotificationModel> notificationList = null;
        try {
            String notificationModelList = getStringKeyValuePrefs(KEY_NOTIFICATION_DATA);
            if (isValidString(notificationModelList)) {
                notificationList = new Gson().fromJson(notificationModelList,
                        new TypeToken<List<NotificationModel>>() {
                        }.getType());
            }
        } catch (JsonSyntaxException ex) {

        }
        return notificationList;
    }
    /**
     * Uses the same parse-or-null pattern. Gson builds an ArrayList for a List type token, so the
     * implicit cast to ArrayList succeeds at runtime.
     */
    public ArrayList<SupportModel> getSupportList(){
        ArrayList<SupportModel> supportModelList=null;

        try {
            String userSupportList = getStringKeyValuePrefs(KEY_SUPPORT_LIST);
            if (isValidString(userSupportList)) {
                supportModelList = new Gson().fromJson(userSupportList,
                        new TypeToken<List<SupportModel>>() {
                        }.getType());
            }
        } catch (JsonSyntaxException ex) {

        }
        return supportModelList;

    }

    /**
     * Stores the list as JSON without notifying any listener. A null argument leaves the stored
     * list untouched.
     */
    public void setSupportList(ArrayList<SupportModel> supportModelArrayList) {
        if (supportModelArrayList == null) {
            return;
        }
        String json = new Gson().toJson(supportModelArrayList);
        boolean isUpdated = setStringKeyValuePrefs(KEY_SUPPORT_LIST, json);

    }
    /**
     * Runs on the caller's thread. A listener that adds or removes listeners inside its callback
     * makes this for-each throw ConcurrentModificationException.
     */
    private void triggerNotificationListUpdate(List<NotificationModel> notificationModel) {
        for (UserPrefsListener userPrefsListener : userPrefsListenerList) {
            userPrefsListener.notificationListUpdate(notificationModel);
        }
    }

    /**
     * Returns a freshly parsed copy, so edits to it persist only through saveLoggedInUser or
     * updateLoggedInUser. The result is null when nothing parseable is stored.
     */
    public UserModel getLoggedInUser() {
        UserModel userModel = null;
        try {
            String userVal = getStringKeyValuePrefs(KEY_LOGGEDIN_USER);
            if (isValidString(userVal)) {
                userModel = new Gson().fromJson(userVal, UserModel.class);
            }
        } catch (JsonSyntaxException ex) {

        }
        return userModel;
    }

    /**
     * Writes the settings JSON with no callback. A null model keeps the old settings.
     */
    public void saveGlobelSetting(AppSettingModel appSettingModel) {
        if (appSettingModel == null) {
            return;
        }
        String json = new Gson().toJson(appSettingModel);
        boolean isUpdated = setStringKeyValuePrefs(KEY_GLOBLE_STEETING, json);
    }

    public AppSettingModel getGlobalSettting() {
        AppSettingModel appSettingModel = null;
        try {
            String settingVal = getStringKeyValuePrefs(KEY_GLOBLE_STEETING);
            if (isValidString(settingVal)) {
                appSettingModel = new Gson().fromJson(settingVal, AppSettingModel.class);
            }
        } catch (JsonSyntaxException ex) {

        }
        return appSettingModel;
    }

    /**
     * Performs the same write as updateLoggedInUser, but listeners get userLoggedIn instead of
     * loggedInUserUpdate, so this is the one for a fresh login.
     */
    public void saveLoggedInUser(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        String json = new Gson().toJson(userModel);
        boolean isUpdated = setStringKeyValuePrefs(KEY_LOGGEDIN_USER, json);
        if (isUpdated)
            triggerUserLoggedIn(userModel);
    }

    private void triggerUserLoggedIn(UserModel userModel) {
        for (UserPrefsListener userPrefsListener : userPrefsListenerList) {
            userPrefsListener.userLoggedIn(userModel);
        }
    }

    public void updateLoggedInUser(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        String json = new Gson().toJson(userModel);
        boolean isUpdated = setStringKeyValuePrefs(KEY_LOGGEDIN_USER, json);
        if (isUpdated)
            triggerLoggedInUserUpdate(userModel);
    }

    private void triggerLoggedInUserUpdate(UserModel userModel) {
        for (UserPrefsListener userPrefsListener : userPrefsListenerList) {
            userPrefsListener.loggedInUserUpdate(userModel);
        }
    }

    /**
     * Overwrites the user key with an empty string instead of removing it, and fires
     * loggedInUserClear only if that write succeeds. The notification list is blanked afterwards
     * with no notificationListUpdate callback.
     */
    public void clearLoggedInUser() {
        boolean isUpdated = setStringKeyValuePrefs(KEY_LOGGEDIN_USER, "");
        if (isUpdated)
            triggerLoggedInUserClear();
        setStringKeyValuePrefs(KEY_NOTIFICATION_DATA, "");
    }

    private void triggerLoggedInUserClear() {
        for (UserPrefsListener userPrefsListener : userPrefsListenerList) {
            userPrefsListener.loggedInUserClear();
        }
    }
}
