/*
 * Holds the server's response to a registration request: a result type, a list of error messages
 * and a salutation string. isFailure derives the failure verdict from the first two.
 */
package com.norbevia.android.modules.registration.model.registration.remote;

import com.norbevia.android.common.util.ObjectUtils;

import java.io.Serializable;
import java.util.List;

public class RegistrationRemoteResult implements Serializable {

    private RegistrationResultType viewType;
    private List<ErrorMessages> errors;
    private String informalSalutation;

    /**
     * Anything other than SUCCESS with an empty error list counts as failure. A null viewType
     * fails, and so does an ERROR response with no messages.
     */
    public boolean isFailure() {
        return viewType != RegistrationResultType.SUCCESS || ObjectUtils.isNotEmpty(errors);
    }

    public RegistrationResultType getViewType() {
        return viewType;
    }

    public void setViewType(RegistrationResultType viewType) {
        this.viewType = viewType;
    }

    public List<ErrorMessages> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorMessages> errors) {
        this.errors = errors;
    }

    public String getInformalSalutation() {
        return informalSalutation;
    }

    public void setInformalSalutation(String informalSalutation) {
        this.informalSalutation = informalSalutation;
    }

    public enum RegistrationResultType {
        ERROR, SUCCESS
    }
}
