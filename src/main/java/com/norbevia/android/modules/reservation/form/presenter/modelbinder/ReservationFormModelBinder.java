package com.norbevia.android.modules.reservation.form.presenter.modelbinder;

import com.norbevia.android.modules.reservation.form.view.ReservationFormView;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

public final class ReservationFormModelBinder {

    private ReservationFormModelBinder() {

    }

    /**
     * Copies the three form fields into the model. The last name is raw text; the two number fields
     * are numbers, an empty or non-numeric field none (null), so that the validators find it empty.
     */
    public static void bind(ReservationFormView view, ReservationFormModel model) {
        model.setConfirmationNumber(toNumber(view.getConfirmationNumberEditText().getText().toString()));

        model.setCreditCardNumber(toNumber(view.getCreditCardNumberEditText().getText().toString()));
        model.setLastName(view.getLastNameEditText().getText().toString());
    }

    private static Long toNumber(String text) {
        if (text.trim().isEmpty()) {
            return null;
        }
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
