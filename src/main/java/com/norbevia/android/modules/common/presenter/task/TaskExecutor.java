package com.norbevia.android.modules.common.presenter.task;

import android.os.AsyncTask;

/**
 * Starts background tasks: one after another on the serial executor, or side by side on the
 * shared thread pool.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    @SafeVarargs
    public static <P, T extends AsyncTask<P, ?, ?>> T execute(T task, P... params) {
        return execute(task, false, params);
    }

    /**
     * @param parallel true runs the task on the thread pool, false after the tasks started before
     */
    @SafeVarargs
    public static <P, T extends AsyncTask<P, ?, ?>> T execute(T task, boolean parallel, P... params) {
        task.executeOnExecutor(parallel ? AsyncTask.THREAD_POOL_EXECUTOR : AsyncTask.SERIAL_EXECUTOR, params);
        return task;
    }
}
