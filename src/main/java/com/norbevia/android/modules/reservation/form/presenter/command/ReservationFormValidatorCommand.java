/*
 * Contract for one form check: execute returns normally when the model is acceptable and throws
 * ReservationFormException carrying an error code otherwise.
 */
package com.norbevia.android.modules.reservation.form.presenter.command;

import android.content.Context;

import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.logic.modules.reservation.list.service.exception.ReservationFormException;

public interface ReservationFormValidatorCommand {

    void execute(Context context, ReservationFormModel reservationFormModel) throws ReservationFormException;
}
