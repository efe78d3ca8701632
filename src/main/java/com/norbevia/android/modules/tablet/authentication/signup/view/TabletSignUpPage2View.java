/*
 * Holds the second page's two password fields, submit button and four link texts, all found once
 * by id from the page's root view and exposed only through getters.
 */
package com.norbevia.android.modules.tablet.authentication.signup.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The widgets of the tablet sign-up's second page: the password and its confirmation, the submit
 * button and the terms, privacy, back and help links.
 */
public class TabletSignUpPage2View {

    /**
     * Looked up by the password id; RegistrationSubmitListener stores its text as the password.
     */
    private final EditText firstField;
    /**
     * Looked up by the confirm-password id and stored as the password confirmation.
     */
    private final EditText secondField;
    private final Button submitButton;
    /**
     * The links are TextViews, so their getters return TextView and taps on them depend on
     * listeners set from outside.
     */
    private final TextView termsLink;
    private final TextView privacyLink;
    private final TextView backLink;
    private final TextView helpLink;

    /**
     * A root lacking any of these ids leaves that field null without an error.
     */
    public TabletSignUpPage2View(View root) {
        firstField = (EditText) root.findViewById(R.id.tab_aut_sig_p_signup_page2_password);
        secondField = (EditText) root.findViewById(R.id.tab_aut_sig_p_signup_page2_confirm_password);
        submitButton = (Button) root.findViewById(R.id.tab_aut_sig_p_signup_page2_submit);
        termsLink = (TextView) root.findViewById(R.id.tab_aut_sig_p_signup_page2_terms);
        privacyLink = (TextView) root.findViewById(R.id.tab_aut_sig_p_signup_page2_privacy);
        backLink = (TextView) root.findViewById(R.id.tab_aut_sig_p_signup_page2_back);
        helpLink = (TextView) root.findViewById(R.id.tab_aut_sig_p_signup_page2_help);
    }

    public EditText getFirstField() {
        return firstField;
    }

    public EditText getSecondField() {
        return secondField;
    }

    public Button getSubmitButton() {
        return submitButton;
    }

    public TextView getTermsLink() {
        return termsLink;
    }

    public TextView getPrivacyLink() {
        return privacyLink;
    }

    public TextView getBackLink() {
        return backLink;
    }

    public TextView getHelpLink() {
        return helpLink;
    }
}
