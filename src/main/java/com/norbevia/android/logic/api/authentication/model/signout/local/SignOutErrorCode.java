package com.norbevia.android.logic.api.authentication.model.signout.local;

public enum SignOutErrorCode {

    /**
     * This is the only failure a sign-out result can carry.
     */
    REMOTE_SERVICE_ACCESS_PROBLEM
}
