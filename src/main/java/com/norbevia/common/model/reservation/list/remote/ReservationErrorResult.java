/*
 * Serializable error payload holding an optional header and a message list, rendered to indented
 * text by toText in the same layout as the local error result.
 */
package com.norbevia.common.model.reservation.list.remote;

import com.norbevia.common.util.Validation;

import java.io.Serializable;
import java.util.List;

public class ReservationErrorResult implements Serializable {

    /**
     * Initial capacity of the toText buffer; the buffer grows past it as needed.
     */
    public static final int DEFAULT_BUFFER_SIZE = 100;

    private String errorHeader;
    private List<String> errors;

    public String getErrorHeader() {
        return errorHeader;
    }

    public void setErrorHeader(String errorHeader) {
        this.errorHeader = errorHeader;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    /**
     * Header first, then a newline and a tab-indented line per message; with no messages nothing
     * follows the header, not even a newline.
     */
    public CharSequence toText() {
        StringBuffer p = new StringBuffer(DEFAULT_BUFFER_SIZE);

        if (Validation.notEmpty(errorHeader)) {
            p.append(errorHeader);
        }

        if (Validation.notEmpty(errors)) {
            p.append("\n");
            for (String part : errors) {
                p.append("\t" + part + "\n");
            }
        }

        return p;

    }
}
