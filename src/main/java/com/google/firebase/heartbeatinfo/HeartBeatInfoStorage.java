/*
 * Keeps last-send times per key in one SharedPreferences file and answers, under a lock on the
 * instance, whether a key's day has passed.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: the times at which each SDK (by its tag) and the app as a whole last sent a heartbeat, kept in
 * SharedPreferences. A heartbeat is due once a day.
 */
class HeartBeatInfoStorage {
    static final String PREFERENCES = "heartbeat-times";
    static final String GLOBAL = "global";
    /**
     * The prefix keeps SDK keys apart from the global key: a tag named global is stored as
     * sdk:global.
     */
    private static final String SDK = "sdk:";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences preferences;

    private HeartBeatInfoStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    static HeartBeatInfoStorage getInstance(Context context) {
        return new HeartBeatInfoStorage(context);
    }

    /** Whether the SDK with this tag is due a heartbeat at this time; if so, the time is stored as its last one. */
    synchronized boolean shouldSendSdkHeartBeat(String tag, long millis) {
        return due(SDK + tag, millis);
    }

    /** Whether the app's global heartbeat is due at this time; if so, the time is stored as its last one. */
    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        return due(GLOBAL, millis);
    }

    private boolean due(String key, long millis) {
        // For example, a key stored at 1,000 is not due at 86,400,999 but is due at 86,401,000,
        // the first time a full day has passed.
        if (preferences.contains(key) && millis - preferences.getLong(key, 0L) < DAY_MILLIS) {
            return false;
        }
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
