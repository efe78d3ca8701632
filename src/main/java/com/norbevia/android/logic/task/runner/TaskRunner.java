package com.norbevia.android.logic.task.runner;

import android.os.AsyncTask;

/**
 * Runs a background task with its parameters on the shared thread pool.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
