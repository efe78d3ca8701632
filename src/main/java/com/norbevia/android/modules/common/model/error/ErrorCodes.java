package com.norbevia.android.modules.common.model.error;

/**
 * Categories of failure the code can report, with no message or data attached.
 */
public enum ErrorCodes {
    
    CONNECTION_ERROR,
    URI_SYNTAX_ERROR,
    REMOTE_SERVICE_ACCESS_PROBLEM,
    REMOTE_SERVICE_REMOTE_ERROR,
    AUTO_LOGIN_ERROR;
    
}
