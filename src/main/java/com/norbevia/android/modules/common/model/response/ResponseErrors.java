/*
 * Carries the error messages returned with a service response: two single messages and a list of
 * global errors, each null when absent. ServiceResponse counts any non-null instance as a failure,
 * whichever fields are filled.
 */
package com.norbevia.android.modules.common.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseErrors implements Serializable {

    private String internalServerError;
    private String userNotSignedInError;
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

    /**
     * Stores the list reference as given, so later changes to the caller's list also appear here.
     */
    public void setGlobalError(List<String> globalError) {
        this.globalError = globalError;
    }
}
