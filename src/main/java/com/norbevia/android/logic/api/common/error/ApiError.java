package com.norbevia.android.logic.api.common.error;

/**
 * Why a remote call failed, as the logic layer's request contexts collect it; the same categories
 * as the older layers' ErrorCodes.
 */
public enum ApiError {

    CONNECTION_ERROR,
    URI_SYNTAX_ERROR,
    REMOTE_SERVICE_ACCESS_PROBLEM,
    REMOTE_SERVICE_REMOTE_ERROR,
    AUTO_LOGIN_ERROR

}
