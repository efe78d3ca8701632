/*
 * Holds the find-booking form: last name and confirmation number as typed, plus whether submit is
 * disabled. submit packs the fields into a ReservationFormModel and gives it to the retriever with
 * this object as the listener. The retriever answers through onReservationFound or onFormResult,
 * which set the two LiveData values that observers read. submitDisabled changes only in
 * updateSubmitState, so that must be called after the setters for the button state to follow the
 * fields.
 */
package com.norbevia.android.presentation.reservation.form.presenter.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.util.ValidationUtils;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.reservation.list.retriever.FoundReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationListener;

public class FindBookingModelImpl extends BaseModel implements FindBookingModel, ReservationListener {

    private final FoundReservationRetriever retriever;

    private MutableLiveData<ReservationResult> reservationResult;
    private MutableLiveData<ReservationFormResult> reservationFormResult;

    private String lastName;
    private String confirmationNumber;
    /**
     * True until updateSubmitState first runs, so an untouched form can't be submitted.
     */
    private boolean submitDisabled = true;

    public FindBookingModelImpl(FoundReservationRetriever retriever) {
        this.retriever = retriever;
        reservationResult = new MutableLiveData<>();
        reservationFormResult = new MutableLiveData<>();
    }

    @Override
    public void submit() {
        // Spaces around the number are trimmed before parsing, so " 123 " becomes 123.
        ReservationFormModel form = new ReservationFormModel();
        // The form's field takes digits only; an empty one is left for the form check to refuse.
        form.setConfirmationNumber(ValidationUtils.isEmpty(confirmationNumber) ? null : Long.valueOf(confirmationNumber.trim()));
        form.setLastName(lastName);
        this.retriever.findReservation(this, form);
    }

    @Override
    public String getLastName() {
        return this.lastName;
    }

    @Override
    public String getConfirmationNumber() {
        return this.confirmationNumber;
    }

    @Override
    public boolean isSubmitDisabled() {
        return submitDisabled;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    @Override
    public void updateSubmitState() {
        // Both fields must be non-empty. A name with an empty number gives true (disabled), and
        // filling in the number and calling again gives false.
        submitDisabled = ValidationUtils.isEmpty(lastName) || ValidationUtils.isEmpty(confirmationNumber);
    }

    @Override
    public void onReservationFound(ReservationResult reservationResult) {
        this.reservationResult.setValue(reservationResult);
    }

    @Override
    public void onFormResult(ReservationFormResult formResult) {
        this.reservationFormResult.setValue(formResult);
    }

    @Override
    public LiveData<ReservationResult> getReservationResult() {
        return reservationResult;
    }

    @Override
    public LiveData<ReservationFormResult> getReservationFormResult() {
        return reservationFormResult;
    }
}
