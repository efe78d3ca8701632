/*
 * Holds the outcome of a registration call as a Serializable bean: a result type, a list of error
 * messages and an informal salutation. hasErrors combines the first two into one verdict.
 */
package com.norbevia.android.common.model.registration.registration.remote;


import com.norbevia.common.model.registration.registration.remote.ErrorMessages;
import com.norbevia.android.common.util.ObjectUtils;

import java.io.Serializable;
import java.util.List;

public class RegistrationRemoteResult implements Serializable {
    private RegistrationResultType viewType;
    private List<ErrorMessages> errors;
    private String informalSalutation;

    /**
     * Reports an error unless viewType is SUCCESS and errors is empty, so a null viewType also
     * counts as an error. For example, SUCCESS with one error message in the list still returns
     * true.
     */
    public final boolean hasErrors() {
        return this.viewType != RegistrationResultType.SUCCESS || ObjectUtils.isNotEmpty(this.errors);
    }

    public RegistrationResultType getViewType() {
        return this.viewType;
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
        ERROR,
        SUCCESS
    }
}
