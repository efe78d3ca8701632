package com.norbevia.android.modules.register.step1.presenter.validator;

import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage1View;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Checks the tablet sign-up's first page: only the e-mail address is required there (the name and
 * phone fields are marked optional).
 */
public class RegistrationStep1Validators {

    private final TabletSignUpPage1View view;

    private RegistrationStep1Validators(TabletSignUpPage1View view) {
        this.view = view;
    }

    /**
     * The page's fields are read as they are at each check; the registration's parameters are
     * filled only once the page passes.
     */
    public static RegistrationStep1Validators create(RegistrationContext registrationContext, TabletSignUpPage1View view) {
        return new RegistrationStep1Validators(view);
    }

    /**
     * The page's failed checks; empty when the page may go on to the second one.
     */
    public Collection<RegistrationValidationError> validate() {
        Collection<RegistrationValidationError> errors = new ArrayList<RegistrationValidationError>();
        if (Validation.empty(view.getEmailField().getText().toString().trim())) {
            errors.add(RegistrationValidationError.MISSING_EMAIL);
        }
        return errors;
    }
}
