package com.norbevia.android.data.local.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

/**
 * The application's default preferences, for code that has no context at hand.
 */
public final class PreferencesHolder {

    private PreferencesHolder() {
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(HotelsAndroidApplication.getAppContext());
    }
}
