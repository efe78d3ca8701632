/*
 * Handles the step-two submit button. It checks connectivity, copies the form into the
 * registration parameters held by the RegistrationContext, validates the passwords locally, and
 * only then starts the background registration. On validation failure it shows per-field errors,
 * scrolls the form and reports the failure to analytics instead. Without a network it shows the
 * network settings dialog. The parameters object is changed in place, so whatever else it already
 * holds is sent along.
 */
package com.norbevia.android.modules.register.step2.presenter.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.register.common.error.builder.RegistrationSiteCatalystErrorBuilder;
import com.norbevia.android.modules.register.step2.presenter.asynctask.RegistrationServiceAsyncTask;
import com.norbevia.android.modules.register.step2.presenter.error.Step2ErrorMessageBuilder;
import com.norbevia.android.modules.register.step2.presenter.modelbinder.RegistrationStep2Binder;
import com.norbevia.android.modules.register.step2.presenter.viewhelper.RegistrationStep2ViewHelper;
import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.register.registration.validator.PasswordValidatorCommand;

import java.util.Collection;
import java.util.Map;

public class RegistrationStep2SubmitListener implements OnClickListener {

    /**
     * Receives the registration result. onClick also casts it to Activity for analytics, so
     * callers must pass an Activity.
     */
    private final AsyncTaskObserver<? super RegistrationResult> observer;

    private final RegistrationContext model;
    private final RegistrationStep2View view;

    /**
     * Returns the RegistrationValidationError codes that Step2ErrorMessageBuilder turns into
     * localized text.
     */
    private final PasswordValidatorCommand validator = new PasswordValidatorCommand();
    private final RegistrationSiteCatalystErrorBuilder siteCatalystErrorBuilder = new RegistrationSiteCatalystErrorBuilder();

    public RegistrationStep2SubmitListener(AsyncTaskObserver<? super RegistrationResult> observer, RegistrationContext model,
            RegistrationStep2View view) {

        this.observer = observer;
        this.model = model;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        Context context = v.getContext();
        if (NetworkConnectionService.checkNetworkConnection(context)) {

            RegistrationParameters registrationParameters = model.getRegistrationParameters();
            // Binding must come before validation, because the validator reads the password values
            // just copied from the view.
            RegistrationStep2Binder.bind(registrationParameters, view);

            Collection<RegistrationValidationError> validationErrors = validator.execute(registrationParameters);
            Map<String, String> errors = Step2ErrorMessageBuilder.buildValidationErrorMessages(validationErrors, context);

            // Submission depends on the message map, not on the raw codes. A code the builder has
            // no case for yields no message, so it does not block the request.
            if (Validation.empty(errors)) {

                // A new task is built on each click; true asks the base task to show its dialog.
                new RegistrationServiceAsyncTask(context, observer, true).execute(registrationParameters);
            } else {

                RegistrationStep2ViewHelper.synchronizeViewFromErrors(view, errors);
                // Analytics receives the raw validation codes, not the localized messages shown on
                // screen.
                SiteCatalystUtil.track(((Activity) observer).getApplication(), SiteCatalystPagename.CREATE_ACCOUNT_STEP_2_FAILURE,
                siteCatalystErrorBuilder.buildValidationErrors(validationErrors));
            }
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(context);
        }
    }

}
