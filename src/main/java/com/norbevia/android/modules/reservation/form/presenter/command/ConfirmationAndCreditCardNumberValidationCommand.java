/*
 * Validator that rejects a form where, for a user not signed in locally, neither a confirmation
 * number nor a credit card number was entered.
 */
package com.norbevia.android.modules.reservation.form.presenter.command;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.reservation.list.service.exception.ReservationFormException;

public class ConfirmationAndCreditCardNumberValidationCommand implements ReservationFormValidatorCommand {
	@Override
	public void execute(Context context, ReservationFormModel reservationFormModel) throws ReservationFormException {
		// Either number alone is enough, and a locally authenticated user passes even with both
		// empty because the model fields are then not read.
		if (!UserContextService.getDefaultUserContextService().isLocallyAutenticated(context)
				&& Validation.empty(reservationFormModel.getConfirmationNumber()) && Validation.empty(reservationFormModel.getCreditCardNumber())) {
			throw new ReservationFormException(ReservationFormErrorCode.EMPTY_CONFIRMATION_NUMBER_AND_CREDIT_CARD_NUMBER_FIELDS);
		}
	}
}
