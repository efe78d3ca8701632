/*
 * Maps each alert page type to the preference key where alerts for that page are cached. There are
 * four constants, and each one has its own key.
 */
package com.norbevia.android.logic.api.emergencyalert.model;

import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;

public enum EmergencyAlertPageType {
    HOME(PreferenceKey.HOMEPAGE_ALERT_CACHE),
    SRP(PreferenceKey.SRP_ALERT_CACHE),
    PDP(PreferenceKey.PDP_ALERT_CACHE),
    VRP(PreferenceKey.VRP_ALERT_CACHE);

    /**
     * Set once per constant and read through getCacheKey.
     */
    private final PreferenceKey cacheKey;

    EmergencyAlertPageType(PreferenceKey cacheKey) {
        this.cacheKey = cacheKey;
    }

    public final PreferenceKey getCacheKey() {
        return this.cacheKey;
    }
}
