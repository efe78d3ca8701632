package com.norbevia.android.logic.config;

/**
 * Keys of the configuration that the config server sends for the device's POS.
 */
public enum ConfigKey {
    POS_COUNTRY,
    CURRENCY,
    MOBILE_SITE_URL,
    CALENDAR_FIRST_DAY_OF_WEEK,
    HANDLE_UNTRUSTED_CERTIFICATES,
    BRANCH_KEY
}
