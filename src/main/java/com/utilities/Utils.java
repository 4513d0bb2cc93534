/*
 * Holds activity helpers; shareWithFriends sends a plain-text subject and message with the app's
 * name and its Play Store page, built from the package name, through the system chooser.
 */
package com.utilities;

import android.app.Activity;
import android.content.Intent;

import com.R;

public class Utils {

    /**
     * Offers the app's store link to any app that shares text.
     */
    public static void shareWithFriends(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, "Play with " + appName + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
