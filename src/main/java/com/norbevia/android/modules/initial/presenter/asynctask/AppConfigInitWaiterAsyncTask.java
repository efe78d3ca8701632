/*
 * Background task that checks ConfigurationProvider.isReady every 100 ms and returns null once it
 * is true, which completes the task for its observer. Because no timeout is set, the task keeps
 * waiting for as long as the configuration never becomes ready.
 */
package com.norbevia.android.modules.initial.presenter.asynctask;

import android.content.Context;
import android.util.Log;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

public class AppConfigInitWaiterAsyncTask extends ObservableAsyncTask<Void, Void> {

    private final static int SLEEP_TIME_MS = 100;

    public AppConfigInitWaiterAsyncTask(Context context, AsyncTaskObserver<? super Void> observer) {
        super(context, observer);
    }

    @Override
    protected Void processInBackground(Void arg) throws VersionNotSupportedException {
        Log.d(getClass().getSimpleName(), "AppConfigInitWaiterAsyncTask started");
        try {
            while (!ConfigurationProvider.isReady()) {
                Log.d(getClass().getSimpleName(), "Waiting " + SLEEP_TIME_MS + " ms for the application configuration to be ready");
                Thread.sleep(SLEEP_TIME_MS);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared. The loop stops early and the
            // task finishes as if the configuration were ready.
            Thread.currentThread().interrupt();
        }

        return null;
    }
}
