/*
 * Failure reason for sign-out, limited to a remote-service access problem.
 */
package com.norbevia.common.model.authentication.signout.local;

public enum SignOutErrorCode {

    REMOTE_SERVICE_ACCESS_PROBLEM;
}
