package com.norbevia.common.model.registration.registration.remote;

import java.io.Serializable;

/**
 * A field error of a registration, by the path of the field.
 */
public class ErrorMessages implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
