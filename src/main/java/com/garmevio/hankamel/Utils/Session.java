/*
 * Gives downloads a stable id for each install: getSid reads it from preferences and creates it
 * only when it is absent.
 */
package com.garmevio.hankamel.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The download session id, kept in the "AppConfig" preferences. It is made and stored the first
 * time it is asked for, so it is never null.
 */
public class Session {

    private static final String KEY_SID = "sid";
    private final SharedPreferences prefs;

    public Session(Context context) {
        prefs = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
    }

    public String getSid() {
        String sid = prefs.getString(KEY_SID, null);
        if (sid == null) {
            // A UUID string is 36 characters with four dashes; removing them leaves 32 hex digits.
            sid = UUID.randomUUID().toString().replace("-", "");
            // apply updates the in-memory preferences at once, so later getSid calls read this id
            // while the disk write runs in the background.
            prefs.edit().putString(KEY_SID, sid).apply();
        }
        return sid;
    }
}
