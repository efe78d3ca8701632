/*
 * Rejects the find-reservation form when its last name is missing or blank.
 */
package com.norbevia.android.presentation.reservation.form.presenter.validation;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.service.exception.ReservationFormException;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

/**
 * The form must name the guest: the last name the booking was made under.
 */
public class GuestFormValidator implements FormValidator {

    @Override
    public void validate(ReservationFormModel formModel) throws ReservationFormException {
        // The form itself must be non-null here, because it is not checked. Trimming makes a value
        // of only spaces, such as "  ", count as empty and throw EMPTY_LAST_NAME_FIELD.
        if (formModel.getLastName() == null || formModel.getLastName().trim().isEmpty()) {
            throw new ReservationFormException(ReservationFormErrorCode.EMPTY_LAST_NAME_FIELD);
        }
    }
}
