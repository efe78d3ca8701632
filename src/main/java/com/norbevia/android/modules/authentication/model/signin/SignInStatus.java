/*
 * How the user is signed in or out; each constant carries a fixed string from getValue. Three
 * constants describe SmartLock-driven sign-in, and the rest describe persistence or signed-out.
 */
package com.norbevia.android.modules.authentication.model.signin;

public enum SignInStatus {

    SMARTLOCK_AUTO_SIGNED_IN("SmartLock:Auto"),
    SMARTLOCK_CREDENTIAL_SELECTED("SmartLock:Credential Selected"),
    SMARTLOCK_HINT("SmartLock:Email pre-fill"),
    SIGNED_IN_NOT_PERSISTENT("auth"),
    SIGNED_IN_PERSISTENT("authPersistent"),
    SIGNED_OUT("anonymous");

    private final String value;

    private SignInStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
