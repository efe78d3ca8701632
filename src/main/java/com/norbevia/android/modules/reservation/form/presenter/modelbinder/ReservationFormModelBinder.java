package com.norbevia.android.modules.reservation.form.presenter.modelbinder;

import com.norbevia.android.modules.reservation.form.view.ReservationFormView;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

public final class ReservationFormModelBinder {

    private ReservationFormModelBinder() {

    }

    /**
     * Copies the three form fields into the model as raw text. Empty fields become empty strings,
     * and nothing is trimmed or checked here.
     */
    public static void bind(ReservationFormView view, ReservationFormModel model) {
        model.setConfirmationNumber(view.getConfirmationNumberEditText().getText().toString());

        model.setCreditCardNumber(view.getCreditCardNumberEditText().getText().toString());
        model.setLastName(view.getLastNameEditText().getText().toString());
    }
}
