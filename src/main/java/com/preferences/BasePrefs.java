package com.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values kept in the SharedPreferences file named by getPrefsName.
 */
public abstract class BasePrefs {

    public abstract String getPrefsName();

    public abstract Context getContext();

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns whether the value was written.
     */
    public boolean setStringKeyValuePrefs(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }

    public String getStringKeyValuePrefs(String key) {
        return getPrefs().getString(key, null);
    }

    public boolean isValidString(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
