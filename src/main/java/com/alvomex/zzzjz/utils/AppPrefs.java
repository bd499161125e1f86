/*
 * Reads and writes one private SharedPreferences file, app_prefs, through a single shared
 * instance. Writes use apply, so they return before the data reaches disk.
 */
package com.alvomex.zzzjz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvomex.zzzjz.activity.MyApplication;

/**
 * The app's stored settings and login state.
 */
public class AppPrefs {
    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are fetched from the application context on each call, so the instance needs
     * no context of its own.
     */
    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getLastCheckDate() {
        return prefs().getString("last_check_date", "");
    }

    public void setLastCheckDate(String date) {
        prefs().edit().putString("last_check_date", date).apply();
    }

    public boolean isPrivacyAgreed() {
        return prefs().getBoolean("privacy_agreed", false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        prefs().edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs().edit().putBoolean("first_launch", firstLaunch).apply();
    }

    /**
     * A guest or a user who logged in with a phone number: either way the server gave a token.
     */
    public boolean isLoggedIn() {
        return getToken() != null;
    }

    public String getToken() {
        // Null when no token has been stored; ApiClient then sends no token header, and isLoggedIn
        // returns false.
        return prefs().getString("token", null);
    }

    public void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }
}
