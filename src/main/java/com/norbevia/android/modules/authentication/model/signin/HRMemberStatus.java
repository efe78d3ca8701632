/*
 * Membership state of the user; each constant carries a fixed string that getValue returns.
 */
package com.norbevia.android.modules.authentication.model.signin;

public enum HRMemberStatus {

    MEMBER("member"),
    NOT_MEMBER("nonMember"),
    NA("notApplicable");

    private final String value;

    private HRMemberStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
