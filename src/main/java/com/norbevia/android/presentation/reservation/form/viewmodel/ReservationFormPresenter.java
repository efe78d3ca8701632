package com.norbevia.android.presentation.reservation.form.viewmodel;

import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormView;
import com.norbevia.android.presentation.reservation.form.presenter.model.FindBookingModel;

/**
 * Bound to the find-booking form: the fields go to the model, which allows sending only once both
 * are filled in; sending shows the loading, and the model's answer goes to the view (the booking
 * found, or an error dialog).
 */
public class ReservationFormPresenter {

    private final FindBookingModel model;
    private final ReservationFormView view;

    public ReservationFormPresenter(FindBookingModel model, ReservationFormView view) {
        this.model = model;
        this.view = view;
        model.getReservationResult().observeForever(view::showResult);
        model.getReservationFormResult().observeForever(result -> view.showErrorDialog());
    }

    public void onLastNameChanged(CharSequence lastName) {
        model.setLastName(lastName.toString());
        model.updateSubmitState();
    }

    public void onConfirmationNumberChanged(CharSequence confirmationNumber) {
        model.setConfirmationNumber(confirmationNumber.toString());
        model.updateSubmitState();
    }

    public boolean isSubmitDisabled() {
        return model.isSubmitDisabled();
    }

    public void onSubmit() {
        view.showLoading();
        model.submit();
    }
}
