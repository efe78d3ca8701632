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
    BRANCH_KEY,
    EMBEDDED_UPDATE_YOUR_ACCOUNT_SETTINGS_URL,
    EMBEDDED_MANAGE_YOUR_PAYMENT_CARDS_URL,
    EMBEDDED_YOUR_REVIEWS_URL,
    EMBEDDED_YOUR_PROPERTY_URL,
    INFO_VRBO_TERMS_AND_CONDITIONS_URL,
    INFO_COOKIE_POLICY_URL
}
