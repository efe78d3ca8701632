package com.norbevia.android.common.model.common.response;

import java.io.Serializable;

/**
 *
 * Structure of a service response: view type, result and errors.
 *
 * @param <R> result parameter type
 * @param <E> errors parameter type
 */
public class ServiceResponse<R extends Serializable, E extends ResponseErrors> implements Serializable {

    private ViewType viewType;

    private R result;

    private E errors;

    /**
     * A response fails when viewType is missing, when it is ERROR, or when any errors object is
     * present. DISAMBIGUATION with no errors counts as success.
     */
    public boolean isFailure() {
        return viewType == null || viewType == ViewType.ERROR || errors != null;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(final ViewType viewType) {
        this.viewType = viewType;
    }

    public R getResult() {
        return result;
    }

    public void setResult(final R result) {
        this.result = result;
    }

    public E getErrors() {
        return errors;
    }

    public void setErrors(final E errors) {
        this.errors = errors;
    }
}
