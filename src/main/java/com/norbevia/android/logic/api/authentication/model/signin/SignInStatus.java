/*
 * Lists six sign-in states: three Smart Lock outcomes, persistent and non-persistent sign-in, and
 * signed out.
 */
package com.norbevia.android.logic.api.authentication.model.signin;

public enum SignInStatus {
    SMARTLOCK_AUTO_SIGNED_IN, SMARTLOCK_CREDENTIAL_SELECTED, SMARTLOCK_HINT, SIGNED_IN_NOT_PERSISTENT, SIGNED_IN_PERSISTENT, SIGNED_OUT;
}
