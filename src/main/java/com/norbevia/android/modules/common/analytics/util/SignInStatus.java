/*
 * Two sign-in states, each carrying the fixed display string that getValue returns for analytics
 * reports.
 */
package com.norbevia.android.modules.common.analytics.util;

/**
 * Enum storing the possible sign-in statuses.
 */
public enum SignInStatus {

    SIGNED_IN("Signed In"),
    NOT_SIGNED_IN("Not Signed In");

    private final String value;

    private SignInStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
