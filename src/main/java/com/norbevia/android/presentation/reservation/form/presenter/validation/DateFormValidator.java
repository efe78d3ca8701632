/*
 * Rejects the find-reservation form when it is missing or has no confirmation number, throwing the
 * matching error code.
 */
package com.norbevia.android.presentation.reservation.form.presenter.validation;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.service.exception.ReservationFormException;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

/**
 * The form must be there and name the booking: its confirmation number.
 */
public class DateFormValidator implements FormValidator {

    @Override
    public void validate(ReservationFormModel formModel) throws ReservationFormException {
        // Checked first, so the getter call below never runs on a null form.
        if (formModel == null) {
            throw new ReservationFormException(ReservationFormErrorCode.NO_RESERVATION_MODEL);
        }
        // Only null is refused here; an empty or all-space confirmation number passes this check.
        if (formModel.getConfirmationNumber() == null) {
            throw new ReservationFormException(ReservationFormErrorCode.EMPTY_CONFIRMATION_NUMBER);
        }
    }
}
