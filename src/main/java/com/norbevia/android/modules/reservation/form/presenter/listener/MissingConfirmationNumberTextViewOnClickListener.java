/*
 * Toggles the form between entering a confirmation number and entering a credit card number when
 * the missing confirmation number text is tapped.
 */
package com.norbevia.android.modules.reservation.form.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.reservation.form.view.ReservationFormView;

public class MissingConfirmationNumberTextViewOnClickListener implements View.OnClickListener {

    private ReservationFormView view;

    public MissingConfirmationNumberTextViewOnClickListener(ReservationFormView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        // The confirmation field's enabled state is the only record of the current mode, so each
        // tap flips it.
        if (view.getConfirmationNumberEditText().isEnabled()) {

            view.getConfirmationNumberEditText().setEnabled(false);

            view.getCreditCardNumberEditText().setVisibility(View.VISIBLE);
            view.getCreditCardNumberTextView().setVisibility(View.VISIBLE);
            view.getCreditCardNumberLabel().setVisibility(View.VISIBLE);

        } else {

            view.getConfirmationNumberEditText().setEnabled(true);

            // GONE rather than INVISIBLE removes the credit card views from the layout so they
            // take no space.
            view.getCreditCardNumberEditText().setVisibility(View.GONE);
            view.getCreditCardNumberTextView().setVisibility(View.GONE);
            view.getCreditCardNumberLabel().setVisibility(View.GONE);
        }
    }
}
