/*
 * Reasons a sign-out can report failure; SignOutResult collects these codes in its error list.
 */
package com.norbevia.android.modules.authentication.model.signout.local;

public enum SignOutErrorCode {

    REMOTE_SERVICE_ACCESS_PROBLEM;
}
