package com.norbevia.android.presentation.reservation.form.presenter.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

/**
 * The find-booking form: the guest's last name and the confirmation number, whether the form may
 * be sent, and the booking found or the failed form's result.
 */
public interface FindBookingModel {

    void submit();

    String getLastName();

    String getConfirmationNumber();

    boolean isSubmitDisabled();

    void setLastName(String lastName);

    void setConfirmationNumber(String confirmationNumber);

    void updateSubmitState();

    LiveData<ReservationResult> getReservationResult();

    LiveData<ReservationFormResult> getReservationFormResult();
}
