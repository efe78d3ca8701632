package com.norbevia.common.model.registration.registration.remote;

import java.io.Serializable;
import java.util.List;

/**
 * A field error of a registration, by the path of the field.
 */
public class ErrorMessages implements Serializable {

    private String path;

    private List<ErrorMessage> errorMessages;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The messages of this field's error, in the order the server gives them.
     */
    public List<ErrorMessage> getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessages(List<ErrorMessage> errorMessages) {
        this.errorMessages = errorMessages;
    }
}
