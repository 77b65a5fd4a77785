/*
 * A process-wide holder of one app-private SharedPreferences file. initializeInstance must run
 * before getInstance, which throws otherwise, and calling initializeInstance again replaces the
 * instance. setValue writes the onboarding flag through apply, so the call returns before the
 * value reaches disk.
 */
package com.garmevio.hankamel.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences, made once by MyApp at start. The value kept is the onboarding flag.
 */
public class PreferencesManager {

    private static final String PREF_NAME = "com.garmevio.hankamel.PREFS";
    private static final String KEY_VALUE = "onboarding_done";

    /**
     * Both static accessors synchronize on the class, so a thread that calls getInstance sees the
     * instance set by initializeInstance.
     */
    private static PreferencesManager sInstance;
    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void initializeInstance(Context context) {
        sInstance = new PreferencesManager(context);
    }

    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("PreferencesManager is not initialized, call initializeInstance(..) first");
        }
        return sInstance;
    }

    public void setValue(boolean value) {
        mPref.edit().putBoolean(KEY_VALUE, value).apply();
    }
}
