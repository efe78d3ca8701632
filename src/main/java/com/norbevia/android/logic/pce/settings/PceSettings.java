/*
 * Holds the two required version strings that PceSettingsSource reads from the server's answer,
 * fixed once built. toString prints both values in one line.
 */
package com.norbevia.android.logic.pce.settings;

/**
 * The versions the platform requires: of the app (e.g. "2.1") and of the remote API (e.g. "3.9").
 */
public class PceSettings {

    /**
     * Either value is an empty string when the server's answer lacks its key, because the source
     * reads both with optString.
     */
    private final String requiredAppVersion;
    private final String requiredRemoteVersion;

    public PceSettings(String requiredAppVersion, String requiredRemoteVersion) {
        this.requiredAppVersion = requiredAppVersion;
        this.requiredRemoteVersion = requiredRemoteVersion;
    }

    public String getRequiredAppVersion() {
        return requiredAppVersion;
    }

    public String getRequiredRemoteVersion() {
        return requiredRemoteVersion;
    }

    @Override
    public String toString() {
        return "PceSettings{requiredAppVersion=" + requiredAppVersion + ", requiredRemoteVersion=" + requiredRemoteVersion + "}";
    }
}
