package com.norbevia.android.modules.common.presenter.task;

import android.os.AsyncTask;

/**
 * Starts background tasks.
 */
public final class AsyncTaskRunner {

    private AsyncTaskRunner() {
    }

    /**
     * Starts the task with the given parameters, beside other tasks (on the thread pool) when
     * parallel, else one after another.
     *
     * @return the started task, to cancel it
     */
    public static <P> AsyncTask<P, ?, ?> execute(AsyncTask<P, ?, ?> task, boolean parallel, P[] params) {
        if (parallel) {
            return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
        return task.execute(params);
    }
}
