/*
 * Lists general failure codes for connections, URI syntax, remote-service access, remote errors
 * and auto-login.
 */
package com.norbevia.common.model.common.error;

public enum ErrorCodes {

    CONNECTION_ERROR,
    URI_SYNTAX_ERROR,
    REMOTE_SERVICE_ACCESS_PROBLEM,
    REMOTE_SERVICE_REMOTE_ERROR,
    AUTO_LOGIN_ERROR

}
