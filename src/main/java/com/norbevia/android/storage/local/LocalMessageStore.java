package com.norbevia.android.storage.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the app keeps between runs (the home screen's last known location), in the app's
 * own preferences.
 */
public final class LocalMessageStore {

    private static final String PREFERENCES = "local_message_store";

    private static final LocalMessageStore INSTANCE = new LocalMessageStore();

    public enum Key {
        LAST_KNOWN_LOCATION
    }

    private LocalMessageStore() {
    }

    public static LocalMessageStore getInstance() {
        return INSTANCE;
    }

    /**
     * The stored value, or null when none was written.
     */
    public String read(Key key, Context context) {
        return preferences(context).getString(key.name(), null);
    }

    public void write(Key key, String value, Context context) {
        preferences(context).edit().putString(key.name(), value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
