package com.norbevia.android.presentation.reservation.form.presenter.validation;

import com.norbevia.android.logic.api.reservation.list.service.exception.ReservationFormException;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

/**
 * One check of the find-a-reservation form: returns when the form passes, throws with the error
 * code when it does not.
 */
public interface FormValidator {

    void validate(ReservationFormModel formModel) throws ReservationFormException;
}
