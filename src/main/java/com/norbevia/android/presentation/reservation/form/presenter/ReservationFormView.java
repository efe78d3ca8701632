package com.norbevia.android.presentation.reservation.form.presenter;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

/**
 * The find-booking form screen, as its presenter drives it: loading while the booking is asked
 * for, then the booking found or an error.
 */
public interface ReservationFormView {

    void showLoading();

    void showErrorDialog();

    void showResult(ReservationResult result);
}
