/*
 * Checked exception carrying a ReservationFormErrorCode, read back through getErrorCode. The
 * two-argument constructor also records the underlying cause for the stack trace.
 */
package com.norbevia.logic.modules.reservation.list.service.exception;

import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;

public class ReservationFormException extends Exception {

	private final ReservationFormErrorCode errorCode;

	public ReservationFormException(ReservationFormErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public ReservationFormException(ReservationFormErrorCode errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}

	public ReservationFormErrorCode getErrorCode() {
		return errorCode;
	}
}
