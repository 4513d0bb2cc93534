/*
 * Stand-in for the push messaging service's client (com.fcm), which is not rebuilt here: the
 * stored push token, empty until a push service hands one in.
 */
package com.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPrefs {
    private static NotificationPrefs instance;
    private final SharedPreferences prefs;

    private NotificationPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("notification_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized NotificationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationPrefs(context);
        }
        return instance;
    }

    public String getNotificationToken() {
        return prefs.getString("token", null);
    }
}
