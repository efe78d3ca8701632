/*
 * Extends ResponseErrors with a header, a single error and a list of errors, and toString joins
 * whichever of these are present into one newline-separated text.
 */
package com.norbevia.android.common.model.reviewsubmission;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.common.response.ResponseErrors;

import java.util.List;

/**
 * Detail class containing errors from a review service response.
 */
public class ReviewSubmissionErrors extends ResponseErrors {

    private String errorHeader;
    private String error;
    private List<String> errors;

    public String getErrorHeader() {
        return errorHeader;
    }

    public void setErrorHeader(String errorHeader) {
        this.errorHeader = errorHeader;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    /**
     * Appends the header, then the error, then each list entry in order. The header is followed by
     * a blank line and the others by one newline. For example, header H, error E and errors [a, b]
     * give "H\n\nE\na\nb\n", and with nothing set the result is an empty string.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (ObjectUtils.isNotEmpty(errorHeader)) {
            sb.append(errorHeader).append("\n\n");
        }
        if (ObjectUtils.isNotEmpty(error)) {
            sb.append(error).append("\n");
        }
        // Only the list itself is null-checked; StringBuilder appends a null entry as the text
        // null.
        if (errors != null) {
            for (String e : errors) {
                sb.append(e).append("\n");
            }
        }
        return sb.toString();
    }
}
