package com.norbevia.android.logic.bandwidth;

import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;

/**
 * Whether the user asked for low bandwidth mode, and whether the hint about it was shown once;
 * both are kept in the application preferences.
 */
public class LowBandwidthModeProvider {

    public boolean isLowBandwidthMode() {
        return PreferenceService.getInstance().getBoolean(PreferenceKey.LOW_BANDWIDTH_MODE, false);
    }

    public void setLowBandwidthMode(boolean lowBandwidthMode) {
        PreferenceService.getInstance().putBoolean(PreferenceKey.LOW_BANDWIDTH_MODE, lowBandwidthMode);
    }

    public boolean isNotificationShown() {
        return PreferenceService.getInstance().getBoolean(PreferenceKey.LOW_BANDWIDTH_NOTIFICATION_SHOWN, false);
    }

    public void setNotificationShown(boolean notificationShown) {
        PreferenceService.getInstance().putBoolean(PreferenceKey.LOW_BANDWIDTH_NOTIFICATION_SHOWN, notificationShown);
    }
}
