/*
 * One shared instance with two separate jobs: track hands a key's name and value to the app
 * component's reporting service, while the other methods read and write typed values in a private
 * preferences file named analytics_tracker, keyed by the enum constant's name. Each call takes a
 * Context and goes through its application context, so any context of the app works. Writes use
 * apply: they are queued for disk but visible at once to later reads in the same process.
 */
package com.norbevia.android.logic.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbevia.android.di.component.AppComponent;

/**
 * Reports tracked values with the app's reporting service, each under its key's name, and keeps
 * the values the app tracks over time (times, flags) in the app's preferences.
 */
public final class AnalyticsTracker {

    public enum TrackingKey {
        KEYLESS_RESERVATION_CONFIRMATION_NUMBER
    }

    /**
     * The constant names are the stored preference keys, so renaming one loses values saved under
     * the old name.
     */
    public enum PreferenceKey {
        APP_NEW_VERSION_FIRST_START_DATE,
        HP_SECRET_PRICE_MODULE_DISMISSED,
        KEYLESS_RESERVATIION_CHECK_OUT_TIME,
        KEYLESS_RESERVATIION_CHECKED_STATE,
        KEYLESS_RESERVATION_CONFIRMATION_NUMBER,
        KEYLESS_SURVEY_COMPLETED,
        LOCAL_MESSAGE_DRIVE_DIRECT_READ,
        LOCAL_MESSAGE_READ,
        USER_LAST_SEARCHED_USING_CURRENT_LOCATION
    }

    private static final String PREFERENCES = "analytics_tracker";

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The reporting service is looked up through the context's app component on every call rather
     * than held.
     */
    public void track(TrackingKey key, String value, Context context) {
        AppComponent.AppComponentHelper.get(context).reportingService().report(key.name(), value);
    }

    /**
     * Readers and writers pair by type; reading a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public long getLong(PreferenceKey key, Context context, long defaultValue) {
        return preferences(context).getLong(key.name(), defaultValue);
    }

    public void setValue(PreferenceKey key, long value, Context context) {
        preferences(context).edit().putLong(key.name(), value).apply();
    }

    public boolean getBoolean(PreferenceKey key, Context context, boolean defaultValue) {
        return preferences(context).getBoolean(key.name(), defaultValue);
    }

    public void save(PreferenceKey key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key.name(), value).apply();
    }

    /**
     * Unboxes the value for save, so a null Boolean throws NullPointerException.
     */
    public void put(PreferenceKey key, Boolean value, Context context) {
        save(key, value, context);
    }

    /**
     * Returns null when the key holds no value; no method of this class stores strings.
     */
    public String getString(PreferenceKey key, Context context) {
        return preferences(context).getString(key.name(), null);
    }

    public void remove(PreferenceKey key, Context context) {
        preferences(context).edit().remove(key.name()).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
