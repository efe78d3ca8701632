package com.norbevia.android.logic.work;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Hands background work to WorkManager.
 */
public class WorkService {

    private final Context context;

    public WorkService(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Schedules the periodic work under its unique name; work already scheduled under that name is
     * kept as it is.
     */
    public void schedule(String uniqueWorkName, PeriodicWorkRequest.Builder requestBuilder) {
        getWorkManager().enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP,
                requestBuilder.build());
    }

    /**
     * WorkManager with its default configuration, set up on first use (the app's manifest carries
     * no start-up provider that would set it up).
     */
    public WorkManager getWorkManager() {
        synchronized (WorkService.class) {
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(context, new Configuration.Builder().build());
            }
        }
        return WorkManager.getInstance(context);
    }
}
