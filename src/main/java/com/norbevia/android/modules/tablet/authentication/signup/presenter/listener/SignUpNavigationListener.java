package com.norbevia.android.modules.tablet.authentication.signup.presenter.listener;

import com.norbevia.common.model.registration.common.RegistrationContext;

/**
 * The sign-up's host, told when the registration came back with errors of the first page: it goes
 * back there and shows them.
 */
public interface SignUpNavigationListener {

    void onRegistrationContextReady(RegistrationContext registrationContext);
}
