package com.norbevia.android.core.auth.signin.model;

import com.norbevia.common.model.authentication.signin.local.SignInModel;

/**
 * Keeps what the user typed into the embedded sign-in page's form, from the form's submission
 * until the sign-in is done.
 */
public class Tracker {

    private SignInModel signInData;

    public SignInModel getSignInData() {
        return signInData;
    }

    public void setSignInData(SignInModel signInData) {
        this.signInData = signInData;
    }
}
