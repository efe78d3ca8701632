/*
 * Validator that rejects an empty last name, but only when the user is not locally authenticated.
 */
package com.norbevia.android.modules.reservation.form.presenter.command;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.reservation.list.service.exception.ReservationFormException;

public class LastNameValidationCommand implements ReservationFormValidatorCommand {
    @Override
    public void execute(Context context, ReservationFormModel reservationFormModel) throws ReservationFormException {
        // Authentication is checked first, so the model is only read for a user who is not signed
        // in locally; a signed-in user passes with no last name.
        if (!UserContextService.getDefaultUserContextService().isLocallyAutenticated(context) && Validation.empty(reservationFormModel.getLastName())) {
            throw new ReservationFormException(ReservationFormErrorCode.EMPTY_LAST_NAME_FIELD);
        }
    }
}
