/*
 * The sole sign-out failure reason: the remote service could not be reached.
 */
package com.norbevia.android.common.model.authentication.signout.local;

public enum SignOutErrorCode {
    REMOTE_SERVICE_ACCESS_PROBLEM
}
