/*
 * Base for WorkManager workers that run synchronously: doWork logs the concrete class name, calls
 * performWork, then returns createResult. performWork returns nothing, so any outcome the result
 * depends on must be kept by the subclass in its own state. WorkFailedException pairs a message
 * with a cause.
 */
package com.norbevia.android.logic.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import timber.log.Timber;

public abstract class BaseWorker extends Worker {

    public BaseWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Timber.d("%s performing work", getClass().getSimpleName());
        performWork();
        return createResult();
    }

    public abstract void performWork();

    public abstract ListenableWorker.Result createResult();

    public static final class WorkFailedException extends Exception {
        public WorkFailedException(String message, Exception cause) {
            super(message, cause);
        }
    }
}
