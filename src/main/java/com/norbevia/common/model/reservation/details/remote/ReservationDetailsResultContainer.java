/*
 * Wraps a reservation details response as a view type string, the ReservationDetails and an
 * optional ReservationFormErrorRemoteResult. hasError turns these three into one failure test,
 * which ReservationDetailsRequestContext calls.
 */
package com.norbevia.common.model.reservation.details.remote;

import com.norbevia.common.model.reservation.list.local.ReservationFormErrorRemoteResult;
import com.norbevia.common.util.Validation;

import java.io.Serializable;

/**
 * Holds information of viewType and reservation details retrieved after reservation details call.
 */
public class ReservationDetailsResultContainer implements Serializable {

	private String viewType;
	private ReservationDetails reservationDetails;
	private ReservationFormErrorRemoteResult errorObject;

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public ReservationFormErrorRemoteResult getErrorObject() {
		return errorObject;
	}

	public void setErrorObject(ReservationFormErrorRemoteResult errorObject) {
		this.errorObject = errorObject;
	}

	public ReservationDetails getReservationDetails() {
		return reservationDetails;
	}

	public void setReservationDetails(ReservationDetails reservationDetails) {
		this.reservationDetails = reservationDetails;
	}

	public boolean hasError(){
		// Calling equals on the literal keeps a null viewType from throwing; the match is exact
		// and case-sensitive, so "success" counts as an error, as does missing details or any
		// error object that Validation.notEmpty accepts.
		return !"SUCCESS".equals(viewType) || Validation.empty(reservationDetails) || Validation.notEmpty(errorObject);
	}

}
