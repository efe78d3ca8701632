package com.norbevia.android.modules.common.analytics.util;

/**
 * Enum storing the possible types of WR Member Status.
 */
public enum WRMemberStatus {

    /**
     * Covers both membership and visitor statuses. getValue returns each constant's fixed text.
     */
    WR_MEMBER("WR Member"),
    NOT_WR_MEMBER("Not WR Member"),
    RETURNING_VISITOR("Returning Visitor"),
    NEW_VISITOR("New Visitor");

    private final String value;

    private WRMemberStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
