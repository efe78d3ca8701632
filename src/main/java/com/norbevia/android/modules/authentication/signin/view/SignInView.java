/*
 * Looks up the sign in screen's widgets once from a Window by resource id and exposes them through
 * getters. Presenters such as the click listener and SignInModelBuilder then read and drive the
 * screen through this one object. It holds only widget references and has no other state.
 */
package com.norbevia.android.modules.authentication.signin.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbevia.android.R;

public class SignInView {

    private final ViewGroup errorMessageViewGroup;
    private final TextView  errorMessageTextView;
    private final Button    signInButton;
    private final EditText  emailAddressPromptEditText;
    private final EditText  passwordPromptEditText;
    private final Button    signUpButton;
    private final ImageButton home;
    private final TextView termsAndConditions;

    /**
     * The window's content must already hold the sign in layout when this runs. findViewById
     * returns null for an id it cannot find, and because the fields are final, that field would
     * stay null. Each cast assumes the view with that id has the matching widget type; otherwise a
     * ClassCastException is thrown here.
     */
    public SignInView(final Window onView) {

        this.errorMessageViewGroup = (ViewGroup) onView.findViewById(R.id.ll_validation_error_fragment);
        this.errorMessageTextView = (TextView) onView.findViewById(R.id.lbl_error_message);

        this.emailAddressPromptEditText = (EditText) onView.findViewById(R.id.txt_sign_in_email_address);
        this.passwordPromptEditText = (EditText) onView.findViewById(R.id.txt_sign_in_password);
        this.signInButton = (Button) onView.findViewById(R.id.aut_sig_p_signin_btn_sign_in);
        this.signUpButton = (Button) onView.findViewById(R.id.aut_sig_p_signin_btn_sign_up);
        this.home = (ImageButton) onView.findViewById(R.id.common_btn_home);
        this.termsAndConditions = (TextView) onView.findViewById(R.id.lbl_sign_in_terms_and_conditions_link);
    }

    public ViewGroup getErrorMessageViewGroup() {
        return this.errorMessageViewGroup;
    }

    public TextView getErrorMessageTextView() {
        return this.errorMessageTextView;
    }

    public Button getSignInButton() {
        return this.signInButton;
    }

    /**
     * Returns the widget itself, not its text, so SignInModelBuilder reads the current text
     * through it at click time.
     */
    public EditText getEmailAddressPromptEditText() {
        return this.emailAddressPromptEditText;
    }

    public EditText getPasswordPromptEditText() {
        return this.passwordPromptEditText;
    }

    public Button getSignUpButton() {
        return this.signUpButton;
    }

    public ImageButton getHome() {
        return home;
    }

    public TextView getTermsAndConditions() {
        return termsAndConditions;
    }

}
