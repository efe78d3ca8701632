/*
 * Carries the error messages returned by a service: one internal-server message, one not-signed-in
 * message and a list of global messages. It is the bound for the error type of ServiceResponse,
 * and subclasses add error fields for specific calls.
 */
package com.norbevia.common.model.common.response;

import java.io.Serializable;
import java.util.List;

public class ResponseErrors implements Serializable {

    private String internalServerError;
    private String userNotSignedInError;
    /**
     * Null until set, because no empty list is created.
     */
    private List<String> globalError;

    public String getInternalServerError() {
        return internalServerError;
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
