/*
 * Serializable holder for error data that a service response can carry: two single messages and a
 * list of global messages, each null until set. The setter keeps the given list itself, so later
 * changes to it show through getGlobalError. ServiceResponse.isFailure treats any non-null errors
 * object as a failure, whatever these fields hold.
 */
package com.norbevia.android.common.model.common.response;

import java.io.Serializable;
import java.util.List;

public class ResponseErrors implements Serializable {

    private String internalServerError;

    private String userNotSignedInError;

    private List<String> globalError;

    public String getInternalServerError() {
        return this.internalServerError;
    }

    public void setInternalServerError(String internalServerError) {
        this.internalServerError = internalServerError;
    }

    public String getUserNotSignedInError() {
        return userNotSignedInError;
    }

    public void setUserNotSignedInError(String userNotSignedInError) {
        this.userNotSignedInError = userNotSignedInError;
    }

    public List<String> getGlobalError() {
        return globalError;
    }

    public void setGlobalError(List<String> globalError) {
        this.globalError = globalError;
    }
}
