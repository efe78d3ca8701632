package com.norbevia.android.modules.common.presenter.task;

import android.os.AsyncTask;

/**
 * A background task that hands its result, or its cancellation, to a {@link ResultCallback}.
 */
public abstract class CancellableTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    private final ResultCallback<? super Result> callback;

    protected CancellableTask(ResultCallback<? super Result> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Result result) {
        callback.onResult(result);
    }

    @Override
    protected void onCancelled() {
        callback.onCancelled();
    }
}
