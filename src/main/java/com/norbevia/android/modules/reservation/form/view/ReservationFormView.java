/*
 * Holds the reservation form's widgets: the constructor looks each one up once by id on the given
 * window, and the getters hand out those same instances for as long as the object lives.
 * ReservationFormModelBinder reads the last name, credit card number and confirmation number
 * fields through these getters to fill the form model. Because lookups happen only in the
 * constructor, the window's layout must already be set when it runs. A widget whose id is absent
 * from that layout comes back null, and its getter then returns null.
 */
package com.norbevia.android.modules.reservation.form.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbevia.android.R;

public class ReservationFormView {

    private final EditText lastNameEditText;
    private final TextView missingConfirmationTextView;
    private final Button findReservationsButton;
    private final Button signInButton;
    private final EditText creditCardNumberEditText;
    private final TextView creditCardNumberTextView;
    private final TextView creditCardNumberLabel;
    private final EditText confirmationNumberEditText;
    private final ViewGroup errorMessageViewGroup;
    private final TextView errorMessageTextView;
    private final ImageButton home;

    /**
     * Every lookup is cast to the widget type its field expects, so an id that names a different
     * kind of view throws ClassCastException here rather than later. The fields are final, so if
     * the window's content is replaced, a new instance is needed to reach the new widgets.
     */
    public ReservationFormView(Window window) {
        lastNameEditText = (EditText) window.findViewById(R.id.res_for_p_reservationform_txt_last_name);
        missingConfirmationTextView = (TextView) window.findViewById(R.id.res_for_p_reservationform_lbl_missing_confirmation_number);
        findReservationsButton = (Button) window.findViewById(R.id.res_for_p_reservationform_btn_find_reservation);
        signInButton = (Button) window.findViewById(R.id.res_for_p_reservationform_btn_sign_in);
        creditCardNumberEditText = (EditText) window.findViewById(R.id.res_for_p_reservationform_txt_credit_card_number);
        creditCardNumberTextView = (TextView) window.findViewById(R.id.res_for_p_reservationform_lbl_credit_card_number);
        creditCardNumberLabel = (TextView) window.findViewById(R.id.res_for_p_reservationform_credit_card_number_label);
        confirmationNumberEditText = (EditText) window.findViewById(R.id.res_for_p_reservationform_txt_confirmation_number);
        errorMessageViewGroup = (ViewGroup) window.findViewById(R.id.res_for_p_ll_validation_error_fragment);
        errorMessageTextView = (TextView) window.findViewById(R.id.lbl_error_message);
        home = (ImageButton) window.findViewById(R.id.common_btn_home);
    }

    public ViewGroup getErrorMessageViewGroup() {
        return errorMessageViewGroup;
    }

    public TextView getErrorMessageTextView() {
        return errorMessageTextView;
    }

    public EditText getLastNameEditText() {
        return lastNameEditText;
    }

    public EditText getCreditCardNumberEditText() {
        return creditCardNumberEditText;
    }

    public EditText getConfirmationNumberEditText() {
        return confirmationNumberEditText;
    }

    public Button getFindReservationsButton() {
        return findReservationsButton;
    }

    public Button getSignInButton() {
        return signInButton;
    }

    public TextView getMissingConfirmationTextView() {
        return missingConfirmationTextView;
    }

    public TextView getCreditCardNumberTextView() {
        return creditCardNumberTextView;
    }

    public TextView getCreditCardNumberLabel() {
        return creditCardNumberLabel;
    }

    public ImageButton getHome() {
        return home;
    }
}
