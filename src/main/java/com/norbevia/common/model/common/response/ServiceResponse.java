/*
 * Generic envelope for a service reply that holds a view type, a result of type R and an errors
 * object of type E. Both bounds keep the parts Serializable, because E must extend ResponseErrors.
 */
package com.norbevia.common.model.common.response;

import java.io.Serializable;

public class ServiceResponse<R extends Serializable, E extends ResponseErrors> implements Serializable {

    private ViewType viewType;

    private E errors;

    private R result;

    /**
     * Returns true when the view type is unset or ERROR, or when any errors object is attached
     * even with SUCCESS. DISAMBIGUATION with null errors gives false.
     */
    public boolean hasError() {
        return (viewType == null || viewType == ViewType.ERROR || errors != null);
        //TODO do we actually need the "errors != null" part here?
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

    public void setResult(R result) {
        this.result = result;
    }

    public E getErrors() {
        return errors;
    }

    public void setErrors(E errors) {
        this.errors = errors;
    }

}
