/*
 * Looks up the sign-in form's e-mail field, password field and sign-in button once from a given
 * view and hands them out through getters; two of the getters are second names for the same two
 * fields.
 */
package com.norbevia.android.modules.tablet.authentication.signin.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbevia.android.R;

/**
 * The sign-in half of a tablet form: e-mail and password fields and the sign-in button.
 */
public class TabletSignInView {

    private final EditText emailField;
    private final EditText passwordField;
    private final Button signInButton;

    /**
     * The view must hold all three ids; a missing id leaves its field null.
     */
    public TabletSignInView(View view) {
        emailField = (EditText) view.findViewById(R.id.tab_sign_in_email);
        passwordField = (EditText) view.findViewById(R.id.tab_sign_in_password);
        signInButton = (Button) view.findViewById(R.id.tab_sign_in_button);
    }

    public EditText getEmailField() {
        return emailField;
    }

    public EditText getPasswordField() {
        return passwordField;
    }

    public Button getSignInButton() {
        return signInButton;
    }

    /**
     * Returns the same object as getEmailField; no second lookup is made.
     */
    public EditText getEmailAddressPromptEditText() {
        return emailField;
    }

    public EditText getPasswordPromptEditText() {
        return passwordField;
    }
}
