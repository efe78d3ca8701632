package com.norbevia.android.modules.common.presenter.task;

import android.os.AsyncTask;

/**
 * A background task that a view or presenter starts and may cancel, e.g. when it leaves the
 * window or starts a newer load.
 */
public abstract class AsyncPresenterTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Runs the task on the shared thread pool, so several views load side by side.
     */
    @SafeVarargs
    public final AsyncPresenterTask<Params, Progress, Result> start(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        return this;
    }

    /**
     * Cancels the task: its result is not delivered. A running download is let finish.
     */
    public final void cancelTask() {
        cancel(false);
    }
}
