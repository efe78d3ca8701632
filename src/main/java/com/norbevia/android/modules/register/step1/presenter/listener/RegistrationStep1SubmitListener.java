/*
 * Handles the step-one submit button in a fixed order: bind the form into the registration
 * parameters, validate them, then turn the errors into one message. An empty message counts as
 * success. The whole RegistrationContext then goes to the step-two activity as the "model" intent
 * extra. Otherwise the message is shown and the scroll view moves to it. The failure is also sent
 * to analytics with the validation errors.
 */
package com.norbevia.android.modules.register.step1.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.register.common.error.builder.RegistrationSiteCatalystErrorBuilder;
import com.norbevia.android.modules.register.step1.presenter.error.Step1ErrorMessageBuilder;
import com.norbevia.android.modules.register.step1.presenter.modelbinder.RegistrationStep1Binder;
import com.norbevia.android.modules.register.step1.presenter.viewhelper.RegistrationStep1ViewHelper;
import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.android.modules.register.step2.presenter.RegistrationStep2Activity;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.register.registration.validator.ContactValidatorCommand;

import java.util.Collection;

public class RegistrationStep1SubmitListener implements View.OnClickListener {

    private final RegistrationContext model;
    private final RegistrationStep1View view;
    private final Activity activity;
    /**
     * One validator and one analytics error builder are created with the listener and reused on
     * every click.
     */
    private final ContactValidatorCommand validator = new ContactValidatorCommand();
    private final RegistrationSiteCatalystErrorBuilder siteCatalystErrorBuilder = new RegistrationSiteCatalystErrorBuilder();

    public RegistrationStep1SubmitListener(Activity activity, RegistrationContext model, RegistrationStep1View view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Binding must come first, because the validator reads this same RegistrationParameters
        // object. Without it, values from an earlier click would be validated.
        RegistrationStep1Binder.bind(view, this.model.getRegistrationParameters());
        Collection<RegistrationValidationError> validationErrors = validator.execute(this.model.getRegistrationParameters());
        String errorMessage = Step1ErrorMessageBuilder.buildErrorMessages(validationErrors, this.activity);
        // Success is decided from the built message text rather than from the error collection
        // itself.
        if (Validation.empty(errorMessage)) {
            // Passing null hides the error group, so a message left by an earlier failed click is
            // cleared before step two starts.
            RegistrationStep1ViewHelper.setGlobalErrorMessage(this.view, null);
            Intent intent = new Intent();
            intent.setClass(this.activity.getApplicationContext(), RegistrationStep2Activity.class);
            intent.putExtra("model", this.model);
            this.activity.startActivityForResult(intent, 0);
        } else {
            RegistrationStep1ViewHelper.setGlobalErrorMessage(this.view, errorMessage);
            RegistrationStep1ViewHelper.scrollViewToGlobalErrors(view);
            SiteCatalystUtil.track(activity.getApplication(), SiteCatalystPagename.CREATE_ACCOUNT_STEP_1_FAILURE, siteCatalystErrorBuilder.buildValidationErrors(validationErrors));
        }
    }

}
