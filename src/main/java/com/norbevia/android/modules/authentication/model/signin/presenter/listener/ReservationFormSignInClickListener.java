/*
 * Reads the email and password typed into a tablet sign-in view when the reservation form's
 * sign-in control is clicked, and hands them to a SignInRequestManager, which makes the actual
 * sign-in call.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.authentication.model.signin.SignInRequestManager;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.tablet.authentication.signin.view.TabletSignInView;

public class ReservationFormSignInClickListener implements View.OnClickListener {

    private final TabletSignInView view;
    private final HcomBaseActivity activity;

    private final SignInRequestManager signInRequestManager;

    public ReservationFormSignInClickListener(HcomBaseActivity activity, SignInRequestManager signInRequestManager,
            TabletSignInView view) {
        this.activity = activity;
        this.view = view;
        this.signInRequestManager = signInRequestManager;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read exactly as typed, with no trimming or empty check here, so blank
        // input is passed on unchanged.
        String email = view.getEmailAddressPromptEditText().getText().toString();
        String password = view.getPasswordPromptEditText().getText().toString();
        signInRequestManager.signIn(email, password);
    }

}
