/*
 * Stores string values under string keys in one private SharedPreferences file, reached through a
 * single instance created on first use. The instance is built from the application context, so
 * holding it keeps no activity alive. Writes use apply, which updates the in-memory values at once
 * and saves to disk in the background, so a getData straight after saveData already sees the
 * change.
 */
package com.valtario.mymaturitymomentum;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's session values (the selected date, the entry being modified, the database
 * version) in the app's shared preferences.
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    /**
     * Not private, because AppTestCase sets it to null so that each test builds a new instance
     * over its own preferences.
     */
    static SessionManager instance;
    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // Whatever context is passed first, only its application context is kept.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getData(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A null value removes the key, so a later getData returns its default.
     */
    public void saveData(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
