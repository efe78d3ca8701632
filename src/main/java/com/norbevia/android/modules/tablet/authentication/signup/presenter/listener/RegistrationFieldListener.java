/*
 * Handles the next tap of the tablet sign-up's first page. It runs the page's step-one validator;
 * on success it copies the page's widgets into the registration context's parameters and then asks
 * the result listener for the second page. On failure nothing is copied, and the errors both go
 * onto the e-mail field and are tracked under the step-one failure page name.
 */
package com.norbevia.android.modules.tablet.authentication.signup.presenter.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.register.common.error.builder.RegistrationSiteCatalystErrorBuilder;
import com.norbevia.android.modules.register.step1.presenter.error.Step1ErrorMessageBuilder;
import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage1View;
import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.common.Title;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;

import java.util.Collection;

/**
 * The first page's next button: when the page passes its validator, its fields go into the
 * registration's parameters (the e-mail address twice, as the registration confirms it) and the
 * host shows the second page; otherwise the e-mail field shows the errors and the failure is
 * reported.
 */
public class RegistrationFieldListener implements View.OnClickListener {

    private final Activity activity;
    private final SignUpResultListener resultListener;
    private final RegistrationContext registrationContext;
    private final TabletSignUpPage1View view;

    public RegistrationFieldListener(Activity activity, SignUpResultListener resultListener, RegistrationContext registrationContext,
            TabletSignUpPage1View view) {
        this.activity = activity;
        this.resultListener = resultListener;
        this.registrationContext = registrationContext;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // getValidator is null until the page calls setValidator, so a tap before that throws a
        // NullPointerException.
        Collection<RegistrationValidationError> errors = view.getValidator().validate();
        if (errors.isEmpty()) {
            // Clears an error left on the e-mail field by an earlier failed tap.
            view.getEmailField().setError(null);
            // Binding runs before showSecondPage, so the second page receives parameters that
            // already hold this page's values.
            bind(registrationContext.getRegistrationParameters());
            resultListener.showSecondPage(registrationContext);
        } else {
            // Every error, whatever field it concerns, is shown on the e-mail field as one
            // message.
            view.getEmailField().setError(Step1ErrorMessageBuilder.buildErrorMessages(errors, activity));
            SiteCatalystUtil.track(activity.getApplication(), SiteCatalystPagename.TABLET_CREATE_ACCOUNT_STEP_1_FAILURE,
                    new RegistrationSiteCatalystErrorBuilder().buildValidationErrors(errors));
        }
    }

    private void bind(RegistrationParameters parameters) {
        // Only the e-mail address is trimmed; the names and phone keep any surrounding spaces. The
        // confirmation gets the same trimmed value, so the two always match.
        String email = view.getEmailField().getText().toString().trim();
        parameters.setEmailAddress(email);
        parameters.setEmailAddressConfirm(email);
        // The casts need the spinners' adapters to hold Title, Country and String items; any other
        // item type throws a ClassCastException.
        parameters.setTitle((Title) view.getTitleSpinner().getSelectedItem());
        parameters.setFirstName(view.getFirstNameField().getText().toString());
        parameters.setLastName(view.getLastNameField().getText().toString());
        parameters.setPhone(view.getPhoneField().getText().toString());
        parameters.setCountry((Country) view.getCountrySpinner().getSelectedItem());
        parameters.setCurrency((String) view.getCurrencySpinner().getSelectedItem());
    }
}
