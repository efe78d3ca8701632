package com.norbevia.android.logic.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application preferences over one SharedPreferences file; each key is stored under its name.
 */
public class PreferenceService {

    public enum PreferenceKey {
        LAST_APP_VERSION_CODE,
        APP_NEW_VERSION_FIRST_START_DATE,
        UPDATED_APP,
        INITIAL_NOTIFICATION_HAS_BEEN_SHOWN,
        FIRST_APP_OPEN,
        FIRST_APP_OPEN_NEW_FLAG,
        PUSH_NOTIFICATION_ENABLED,
        SIGN_IN_SUCCESS,
        APP_OPENED_FROM_ICON,
        NATIVE_APPLICATION_REQUIRED_APP_VERSION,
        ADX_REFERRAL_ID_WAS_UPDATED,
        HOMEPAGE_ALERT_CACHE,
        SRP_ALERT_CACHE,
        PDP_ALERT_CACHE,
        VRP_ALERT_CACHE,
        CREDIT_CARD_PAGE_VISITED,
        NOTIFICATIONS_STATE_CHANGED,
        SELECTED_CURRENCY,
        DEVICE_LOCALE_ENABLED,
        LOW_BANDWIDTH_MODE,
        LOW_BANDWIDTH_NOTIFICATION_SHOWN,
        SELECTED_POS,
        LOCAL_MESSAGE_READ,
        LOCAL_MESSAGE_DRIVE_DIRECT_READ
    }

    private static volatile PreferenceService instance;

    private final SharedPreferences preferences;

    public PreferenceService(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + ".preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PreferenceService(context.getApplicationContext());
    }

    public static PreferenceService getInstance() {
        return instance;
    }

    public int getInt(PreferenceKey key, int defaultValue) {
        return preferences.getInt(key.name(), defaultValue);
    }

    public long getLong(PreferenceKey key, long defaultValue) {
        return preferences.getLong(key.name(), defaultValue);
    }

    public boolean getBoolean(PreferenceKey key, boolean defaultValue) {
        return preferences.getBoolean(key.name(), defaultValue);
    }

    public String getString(PreferenceKey key) {
        return preferences.getString(key.name(), null);
    }

    public void putInt(PreferenceKey key, int value) {
        preferences.edit().putInt(key.name(), value).apply();
    }

    public void putLong(PreferenceKey key, long value) {
        preferences.edit().putLong(key.name(), value).apply();
    }

    public void putBoolean(PreferenceKey key, boolean value) {
        preferences.edit().putBoolean(key.name(), value).apply();
    }

    public void put(PreferenceKey key, boolean value) {
        putBoolean(key, value);
    }

    public void putString(PreferenceKey key, String value) {
        preferences.edit().putString(key.name(), value).apply();
    }

    public void remove(PreferenceKey key) {
        preferences.edit().remove(key.name()).apply();
    }
}
