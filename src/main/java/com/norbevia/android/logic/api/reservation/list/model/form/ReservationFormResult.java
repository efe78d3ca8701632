/*
 * Bundles a reservation result with the list of form error codes that came with it. The factories
 * wrap the given result in a fresh container whose view type stays unset, so the container's
 * isError reports false.
 */
package com.norbevia.android.logic.api.reservation.list.model.form;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResultContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationFormResult implements Serializable{

    private List<ReservationFormErrorCode> errors = new ArrayList<ReservationFormErrorCode>();

    private ReservationResultContainer remoteResult;

    /**
     * Builds through createFromResult, then swaps the default empty list for the given one,
     * keeping the caller's list reference.
     */
    public static ReservationFormResult createWithErrors(ReservationResult result, List<ReservationFormErrorCode> errors) {
        ReservationFormResult retVal = createFromResult(result);
        retVal.setErrors(errors);
        return retVal;

    }

    public static ReservationFormResult createFromResult(ReservationResult result) {
        ReservationFormResult retVal = new ReservationFormResult();
        ReservationResultContainer container = new ReservationResultContainer();
        container.setReservationResult(result);
        retVal.setRemoteResult(container);
        return retVal;
    }

    public boolean hasErrors(){
        // Checks null as well, since setErrors accepts any list, including null.
        return errors!=null && errors.size()>0;
    }
    public List<ReservationFormErrorCode> getErrors() {
        return errors;
    }
    public ReservationResultContainer getRemoteResult() {
        return remoteResult;
    }
    public void setErrors(List<ReservationFormErrorCode> errors) {
        this.errors = errors;
    }
    public void setRemoteResult(ReservationResultContainer remoteResult) {
        this.remoteResult = remoteResult;
    }

}
