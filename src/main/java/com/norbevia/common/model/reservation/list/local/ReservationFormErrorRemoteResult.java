/*
 * Carries an error reply from the remote reservation service as an optional header plus a list of
 * messages, and flattens both into plain text through toText.
 */
package com.norbevia.common.model.reservation.list.local;

import com.norbevia.common.util.Validation;

import java.util.List;

public class ReservationFormErrorRemoteResult extends ReservationFormRemoteResult {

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
     * Appends the header, then a newline and one tab-indented, newline-ended line per message; for
     * header "Failed" and errors [a, b] the result is "Failed\n\ta\n\tb\n", and it is empty when
     * neither passes Validation.notEmpty.
     */
    public CharSequence toText() {
        StringBuffer p = new StringBuffer();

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
