package com.norbevia.android.ui.settings.common;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.preferences.PreferenceService;

/**
 * What the settings screen shows when it opens: its summary and the stored state of each switch.
 */
public final class SettingsValues {

    private static final SettingsValues INSTANCE = new SettingsValues();

    private SettingsValues() {
    }

    public static SettingsValues getInstance() {
        return INSTANCE;
    }

    public String getSummaryText(Context context) {
        return context.getString(R.string.settings_summary);
    }

    /**
     * The choice made on the notifications on-boarding screen; off until the user made it.
     */
    public boolean isNotificationsEnabled(Context context) {
        return PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, false);
    }

    public boolean isLocaleEnabled(Context context) {
        return new LocaleProvider().isDeviceLocaleEnabled();
    }

    public boolean isLowBandwidthEnabled(Context context) {
        return new LowBandwidthModeProvider().isLowBandwidthMode();
    }
}
