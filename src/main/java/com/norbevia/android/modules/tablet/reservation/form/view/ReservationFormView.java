/*
 * Looks up the form's fields, search button and sign-in section once from the dialog's root view
 * and hands them out through getters. The sign-in part is wrapped in a TabletSignInView built over
 * the sign-in container, so the same wrapper instance is returned on every call to getSignInView.
 */
package com.norbevia.android.modules.tablet.reservation.form.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbevia.android.R;
import com.norbevia.android.modules.tablet.authentication.signin.view.TabletSignInView;

/**
 * The views of the tablet find-your-booking dialog: the itinerary number, e-mail and last name
 * fields with the search button, and the sign-in section with its header.
 */
public class ReservationFormView {

    /**
     * All fields are private and final: callers get the views through the getters but cannot
     * replace them.
     */
    private final EditText itineraryNumberField;
    private final EditText emailField;
    private final EditText lastNameField;
    private final Button searchButton;
    private final View signInHeader;
    private final View signInContainer;
    private final TabletSignInView signInView;

    public ReservationFormView(View view) {
        itineraryNumberField = (EditText) view.findViewById(R.id.tab_res_for_itinerary_number);
        emailField = (EditText) view.findViewById(R.id.tab_res_for_email);
        lastNameField = (EditText) view.findViewById(R.id.tab_res_for_last_name);
        searchButton = (Button) view.findViewById(R.id.tab_res_for_search);
        signInHeader = view.findViewById(R.id.tab_res_for_sign_in_header);
        // Must be found before the next line, which builds the sign-in wrapper over this
        // container; swapping the two lines would hand null to that constructor.
        signInContainer = view.findViewById(R.id.tab_res_for_sign_in_container);
        signInView = new TabletSignInView(signInContainer);
    }

    public EditText getItineraryNumberField() {
        return itineraryNumberField;
    }

    public EditText getEmailField() {
        return emailField;
    }

    public EditText getLastNameField() {
        return lastNameField;
    }

    public Button getSearchButton() {
        return searchButton;
    }

    public View getSignInHeader() {
        return signInHeader;
    }

    public View getSignInContainer() {
        return signInContainer;
    }

    public TabletSignInView getSignInView() {
        return signInView;
    }
}
