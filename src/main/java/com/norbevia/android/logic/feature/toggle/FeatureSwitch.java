package com.norbevia.android.logic.feature.toggle;

/**
 * The switches that turn a feature on or off through its test (MvtConfig.isEnabled).
 */
public enum FeatureSwitch {
    BOOKING_NOTIFICATION_SWITCH
}
