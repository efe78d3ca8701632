/*
 * Handles the submit tap of the tablet sign-up's second page. After a network check, it writes
 * both password fields into the shared registration parameters and runs the password validator on
 * them. It then turns the errors into per-field messages, binds those to the page, and starts the
 * registration task only when no message remains; the task reports to the observer.
 */
package com.norbevia.android.modules.tablet.authentication.signup.presenter.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.register.step2.presenter.asynctask.RegistrationServiceAsyncTask;
import com.norbevia.android.modules.register.step2.presenter.binder.RegistrationStep2Binder;
import com.norbevia.android.modules.register.step2.presenter.error.Step2ErrorMessageBuilder;
import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage2View;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.logic.modules.register.registration.validator.PasswordValidatorCommand;

import java.util.Collection;
import java.util.Map;

/**
 * The second page's next button: the password and its confirmation go into the registration's
 * parameters; when they pass the password checks the registration is sent (its result goes to the
 * observer), otherwise the page shows the errors at their fields. Offline, only the network
 * settings dialog shows.
 */
public class RegistrationSubmitListener implements View.OnClickListener {

    private final Activity activity;
    private final RegistrationContext registrationContext;
    private final TabletSignUpPage2View view;
    private final AsyncTaskObserver<? super RegistrationResult> observer;
    /**
     * One validator per listener, reused on every tap.
     */
    private final PasswordValidatorCommand validator = new PasswordValidatorCommand();

    public RegistrationSubmitListener(Activity activity, RegistrationContext registrationContext, TabletSignUpPage2View view,
            AsyncTaskObserver<? super RegistrationResult> observer) {
        this.activity = activity;
        this.registrationContext = registrationContext;
        this.view = view;
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // The check comes first, so an offline tap leaves the parameters untouched.
        if (!NetworkConnectionService.checkNetworkConnection(activity)) {
            DialogFactory.showNetworkSettingsAlertDialog(activity);
            return;
        }
        RegistrationParameters parameters = registrationContext.getRegistrationParameters();
        // The passwords are stored before validation, so even rejected values stay in the
        // context's parameters.
        parameters.setPassword(view.getFirstField().getText().toString());
        parameters.setPasswordConf(view.getSecondField().getText().toString());
        Collection<RegistrationValidationError> errors = validator.execute(parameters);
        // The messages map, not the error collection, decides whether to submit.
        Map<String, String> messages = Step2ErrorMessageBuilder.buildValidationErrorMessages(errors, activity);
        // Bound on every tap, including when the map is empty.
        RegistrationStep2Binder.bind(activity, view, messages);
        if (messages.isEmpty()) {
            // Each valid tap starts a new task; nothing here stops a second tap while one is
            // running.
            new RegistrationServiceAsyncTask(activity, observer, true).execute(parameters);
        }
    }
}
