/*
 * Fetches the initial registration form data through FormDataPopulatorService and hands the
 * resulting FormDataResult to the observer via ObservableAsyncTask.
 */
package com.norbevia.android.modules.register.step1.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.register.formdata.service.FormDataPopulatorService;

public class FormDataPopulatorAsyncTask extends ObservableAsyncTask<Void, FormDataResult> {

    /**
     * Each task instance creates its own service.
     */
    private FormDataPopulatorService formDataPopulatorService = new FormDataPopulatorService();

    public FormDataPopulatorAsyncTask(Context context, AsyncTaskObserver<? super FormDataResult> callback, boolean isShowProgressDialog) {
        super(context, callback, isShowProgressDialog);
    }

    /**
     * Ignores its Void input; a VersionNotSupportedException thrown by the service propagates out
     * to the base class.
     */
    @Override
    protected FormDataResult processInBackground(Void input) throws VersionNotSupportedException {
        return formDataPopulatorService.getInitialFormData();
    }

}
