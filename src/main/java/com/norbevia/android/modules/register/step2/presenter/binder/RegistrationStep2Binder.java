package com.norbevia.android.modules.register.step2.presenter.binder;

import android.app.Activity;

import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage2View;

import java.util.Map;

/**
 * Shows the password errors of the tablet sign-up's second page at their fields: the errors map
 * holds them under "password" and "confirmPassword" (as the step 2 error builder keys them); a
 * field with none is cleared.
 */
public final class RegistrationStep2Binder {

    private RegistrationStep2Binder() {
    }

    public static void bind(Activity activity, TabletSignUpPage2View view, Map<String, String> errors) {
        view.getFirstField().setError(errors.get("password"));
        view.getSecondField().setError(errors.get("confirmPassword"));
    }
}
