/*
 * Copies the step-two form state into RegistrationParameters: the three checkbox states and the
 * two password field texts. Each call overwrites only these five values and leaves the rest of the
 * object untouched.
 */
package com.norbevia.android.modules.register.step2.presenter.modelbinder;

import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;

public final class RegistrationStep2Binder {

    private RegistrationStep2Binder() {
    }

    public static void bind(RegistrationParameters params, RegistrationStep2View view) {
        params.setWr(view.getWelcomeRewardsSignup().isChecked());
        params.setEmailCoupons(view.getCommunicationPrefsSignup().isChecked());
        params.setAgreedTcPrivacy(view.getTcPrivacyAgree().isChecked());
        params.setPassword(view.getPassword().getText().toString());
        params.setPasswordConf(view.getConfirmPassword().getText().toString());
    }
}
