/*
 * Performs the registration request as an observable background task: the base class receives the
 * context, the observer that gets the RegistrationResult, and a flag for showing a dialog, while
 * this class supplies only the background work.
 */
package com.norbevia.android.modules.register.step2.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.register.registration.service.RegistrationService;

public class RegistrationServiceAsyncTask extends ObservableAsyncTask<RegistrationParameters, RegistrationResult> {

    private RegistrationService registrationService;

    public RegistrationServiceAsyncTask(Context context, AsyncTaskObserver<? super RegistrationResult> observer, boolean enableDialog) {
        super(context, observer, enableDialog);
        this.registrationService = new RegistrationService();
    }

    @Override
    protected RegistrationResult processInBackground(RegistrationParameters registrationParams) throws VersionNotSupportedException {
        UserContextService.getDefaultUserContextService().removeUserContextBean(getContext());
        return registrationService.registerUser(registrationParams);
    }
}
