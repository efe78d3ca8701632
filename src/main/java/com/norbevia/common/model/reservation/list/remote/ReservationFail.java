/*
 * Holds a remote failure reply as a header and message list, the type ReservationResultContainer
 * keeps as its error object, and flattens it to text with toText.
 */
package com.norbevia.common.model.reservation.list.remote;

import com.norbevia.common.util.Validation;

import java.io.Serializable;
import java.util.List;

/**
 * Class to handle a remote reservation fail
 */
public class ReservationFail implements Serializable {

    /**
     * Starting capacity for the toText buffer, not a limit on output length.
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
     * For header "Not found" and errors [x] the result is "Not found\n\tx\n"; a null or empty
     * header adds nothing, so the text then starts with the newline.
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
