/*
 * Collects what a reservation details request produced: the result container, a list of ErrorCodes
 * and a separate error flag. hasErrors combines the flag with checks on the result.
 */
package com.norbevia.common.model.reservation.details.remote;

import com.norbevia.common.model.common.error.ErrorCodes;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the reservation details result and the error codes collected for it.
 */
public class ReservationDetailsRequestContext {

	public final static String ERROR_PARAM = "reservation_details_error";

	private ReservationDetailsResultContainer result;
	/**
	 * Starts out as an empty list, so getErrors never returns null unless the list is replaced;
	 * addError appends, and duplicates are kept.
	 */
	private List<ErrorCodes> errors = new ArrayList<ErrorCodes>();
	private boolean hasErrors;

	public List<ErrorCodes> getErrors() {
		return errors;
	}

	public void addError(ErrorCodes code) {
		errors.add(code);
	}

	public ReservationDetailsResultContainer getReservationResult() {
		return result;
	}

	public void setReservationResult(ReservationDetailsResultContainer result) {
		this.result = result;
	}

	/**
	 * Evaluation stops at the first true term, so result.hasError() runs only when
	 * Validation.empty(result) is false; the errors list does not enter this check, so callers
	 * must set the flag through setHasError.
	 */
	public boolean hasErrors() {
		return Validation.empty(result) || hasErrors || result.hasError();
	}

	public void setHasError(boolean hasError) {
		this.hasErrors = hasError;
	}
}
