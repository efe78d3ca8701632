package com.norbevia.android.presentation.authentication.model.signin.presenter.listener;

import android.view.View;

import com.norbevia.android.presentation.authentication.model.signin.presenter.fragment.SignInFragment;

/**
 * The "forgot password" link of the sign-in form. The tree has no forgot-password screen or page
 * address, so a tap opens nothing.
 */
public class ForgotPasswordClickListener implements View.OnClickListener {

    private final SignInFragment fragment;

    public ForgotPasswordClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
