package com.norbevia.common.model.registration.registration.remote;

import java.io.Serializable;

/**
 * One message of a registration field error, as the server words it.
 */
public class ErrorMessage implements Serializable {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
