package com.norbevia.android.modules.register.step1.presenter.task;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.register.step1.presenter.asynctask.FormDataPopulatorAsyncTask;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;

/**
 * Loads the registration form's data (titles, countries, currencies) as the form data populator
 * does, and hands the result, or the cancellation, to a result callback.
 */
public class FormDataLoaderTask extends FormDataPopulatorAsyncTask {

    public FormDataLoaderTask(Context context, final ResultCallback<FormDataResult> callback, boolean showProgressDialog) {
        super(context, new AsyncTaskObserver<FormDataResult>() {
            @Override
            public void asyncTaskFinished(FormDataResult processResult) {
                callback.onResult(processResult);
            }

            @Override
            public void asyncTaskCancelled() {
                callback.onCancelled();
            }
        }, showProgressDialog);
    }
}
