package com.norbevia.android.logic.app.config;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;

import java.util.Locale;

/**
 * The locale that the app's texts and formats follow: the device's own locale when the user chose
 * it, else the language of the device in the POS country. Read again on refresh, after the
 * country or the choice changed.
 */
public class LocaleProvider {

    private Locale locale;

    public LocaleProvider() {
        refresh();
    }

    public void refresh() {
        String country = ConfigService.getValue(ConfigKey.POS_COUNTRY);
        locale = isDeviceLocaleEnabled() || country == null
                ? Locale.getDefault() : new Locale(Locale.getDefault().getLanguage(), country);
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isDeviceLocaleEnabled() {
        return PreferenceService.getInstance().getBoolean(PreferenceKey.DEVICE_LOCALE_ENABLED, false);
    }

    public void setDeviceLocaleEnabled(boolean enabled) {
        PreferenceService.getInstance().putBoolean(PreferenceKey.DEVICE_LOCALE_ENABLED, enabled);
        refresh();
    }
}
