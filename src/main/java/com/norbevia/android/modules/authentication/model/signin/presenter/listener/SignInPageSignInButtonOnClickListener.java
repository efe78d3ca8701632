/*
 * Handles the sign-in page's button: it hides the keyboard, shows the activity's progress
 * indicator, then passes the typed email and password to a SignInRequestManager.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.listener;

import android.view.View;

import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.authentication.model.signin.SignInRequestManager;
import com.norbevia.android.modules.authentication.signin.view.SignInView;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

/**
 * Class: SignInPageSignInButtonOnClickListener Description: On Click listener for the sign-in button of the Sign-in page
 */
public class SignInPageSignInButtonOnClickListener implements View.OnClickListener {

    private final SignInView view;
    private final HcomBaseActivity activity;

    /**
     * Same manager type the reservation-form listener uses; this class only calls its signIn
     * method.
     */
    private final SignInRequestManager signInRequestManager;

    public SignInPageSignInButtonOnClickListener(HcomBaseActivity activity, SignInRequestManager signInRequestManager,
            SignInView view) {
        this.activity = activity;
        this.view = view;
        this.signInRequestManager = signInRequestManager;
    }

    @Override
    public void onClick(View v) {
        DeviceUtils.hideKeyboard(activity, view.getPasswordPromptEditText());
        // Progress is shown before the sign-in call, and nothing in this method hides it again.
        activity.showProgress();

        // Values are taken untrimmed; an empty field reaches signIn as an empty string.
        String email = view.getEmailAddressPromptEditText().getText().toString();
        String password = view.getPasswordPromptEditText().getText().toString();
        signInRequestManager.signIn(email, password);
    }

}
