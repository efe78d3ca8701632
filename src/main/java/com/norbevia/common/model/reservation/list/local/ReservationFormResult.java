/*
 * Pairs a remote reply with a list of local error codes; hasError is true only when that list
 * holds at least one code.
 */
package com.norbevia.common.model.reservation.list.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationFormResult implements Serializable {

     private ReservationFormRemoteResult remoteResult;
     /**
      * Starts empty so codes can be added at once; setErrors may replace it with null, which
      * hasError treats as no error.
      */
     private List<ReservationFormErrorCode> errors = new ArrayList<ReservationFormErrorCode>();

     public boolean hasError() {
          return errors != null && ! errors.isEmpty();
     }

    public ReservationFormRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(ReservationFormRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }

    public List<ReservationFormErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<ReservationFormErrorCode> errors) {
        this.errors = errors;
    }
}
