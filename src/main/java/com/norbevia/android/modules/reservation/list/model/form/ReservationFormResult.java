/*
 * Carries the outcome of a reservation form: a list of error codes plus a container wrapping the
 * reservation result. createFromResult builds the container around the given result,
 * createWithErrors reuses it and then replaces the error list, and hasErrors reports whether any
 * error is present.
 */
package com.norbevia.android.modules.reservation.list.model.form;

import com.norbevia.android.modules.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.reservation.list.model.list.ReservationResultContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationFormResult implements Serializable {

    /**
     * Starts as an empty list, so a result made by createFromResult reports no errors until
     * setErrors replaces it.
     */
    private List<ReservationFormErrorCode> errors = new ArrayList<ReservationFormErrorCode>();
    private ReservationResultContainer remoteResult;

    public static ReservationFormResult createFromResult(ReservationResult result) {
        ReservationFormResult out = new ReservationFormResult();
        // The container's view type is left unset, so its isError returns false.
        ReservationResultContainer container = new ReservationResultContainer();
        container.setReservationResult(result);
        out.setRemoteResult(container);
        return out;
    }

    public static ReservationFormResult createWithErrors(ReservationResult result, List<ReservationFormErrorCode> errors) {
        ReservationFormResult out = createFromResult(result);
        out.setErrors(errors);
        return out;
    }


    public boolean hasErrors() {
        // A list set to null through setErrors counts as no errors instead of throwing.
        return errors != null && errors.size() > 0;
    }

    public ReservationResultContainer getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(ReservationResultContainer remoteResult) {
        this.remoteResult = remoteResult;
    }

    public List<ReservationFormErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<ReservationFormErrorCode> errors) {
        this.errors = errors;
    }
}
