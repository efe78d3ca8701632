/*
 * Handles a tap on the sign-in button. It closes the keyboard, then passes the e-mail and password
 * text currently in the form's fields to the sign-in screen's presenter.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.listener;

import android.view.View;

import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.util.AppSchedulers;

import mobile.client.app.presentation.auth.signin.screen.SignInPresenter;
import mobile.client.app.presentation.auth.signin.screen.view.SignInViewHolder;

/**
 * Signs in with the e-mail address and password typed in the form.
 */
public class SignInClickListener implements View.OnClickListener {

    private final HcomBaseActivity activity;
    private final SignInPresenter presenter;
    private final SignInViewHolder viewHolder;

    public SignInClickListener(HcomBaseActivity activity, SignInPresenter presenter, SignInViewHolder viewHolder) {
        this.activity = activity;
        this.presenter = presenter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Called first, so the keyboard is closed before the sign-in call starts.
        AppSchedulers.hideKeyboard(activity, viewHolder.getPasswordField());
        // Both fields are read at tap time and turned into plain strings; nothing here trims or
        // checks them, so any validation is left to the presenter.
        presenter.signIn(viewHolder.getEmailField().getText().toString(),
                viewHolder.getPasswordField().getText().toString());
    }
}
