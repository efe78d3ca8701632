package com.norbevia.android.modules.tablet.authentication.signup.presenter.listener;

import com.norbevia.common.model.registration.common.RegistrationContext;

/**
 * The sign-up's host, told when the first page has passed its checks.
 */
public interface SignUpResultListener {

    void showSecondPage(RegistrationContext registrationContext);
}
