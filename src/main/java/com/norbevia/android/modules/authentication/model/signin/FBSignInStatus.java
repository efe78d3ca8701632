/*
 * Facebook connection state of the user; each constant carries a fixed string that getValue
 * returns.
 */
package com.norbevia.android.modules.authentication.model.signin;

public enum FBSignInStatus {

    CONNECTED("connected"),
    NOT_CONNECTED("notConnected"),
    NA("notApplicable");

    private final String value;

    private FBSignInStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
