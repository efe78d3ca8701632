/*
 * Wraps a service call's result of type R, its errors of type E and a ViewType. isFailed combines
 * these three into a single check.
 */
package com.norbevia.android.modules.common.model.response;

import java.io.Serializable;

public class ServiceResponse<R extends Serializable, E extends ResponseErrors> implements Serializable {

    private ViewType viewType;
    private R result;
    private E errors;

    public ServiceResponse() {

    }

    public boolean isFailed() {
        // Fails when viewType is null or ERROR, or when any errors object is present. A response
        // with a result but an empty errors object still counts as failed, while NONE and
        // DISAMBIGUATION pass.
        return this.viewType == null || this.viewType == ViewType.ERROR || this.errors != null;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public R getResult() {
        return result;
    }

    public void setResult(R modelResult) {
        this.result = modelResult;
    }

    public E getErrors() {
        return errors;
    }

    public void setErrors(E errors) {
        this.errors = errors;
    }
}
