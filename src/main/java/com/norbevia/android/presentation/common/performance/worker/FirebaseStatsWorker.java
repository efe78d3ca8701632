/*
 * Runs background collection of network and storage usage figures. performWork fills the two
 * @Inject service fields from the application component, and createResult then asks the network
 * service and the storage service, in that order, to collect usage. A throw from either is logged
 * and turns the run into a failure, and success is returned only when both finish.
 */
package com.norbevia.android.presentation.common.performance.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.norbevia.android.logic.work.BaseWorker;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.common.performance.service.NetworkUsageService;
import com.norbevia.android.presentation.common.performance.service.StorageUsageService;

import javax.inject.Inject;

import timber.log.Timber;

public final class FirebaseStatsWorker extends BaseWorker {

    @Inject
    public NetworkUsageService networkUsageService;
    @Inject
    public StorageUsageService storageUsageService;

    public FirebaseStatsWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Injects the worker's dependencies.
     */
    @Override
    public void performWork() {
        // Injection must come before createResult; without it both fields stay null and the first
        // collectUsage call fails with a NullPointerException, which is caught below as a failure.
        HotelsAndroidApplication.getInstance()
                .getAppComponent()
                .inject(this);
    }

    public final NetworkUsageService getNetworkUsageService() {
        return networkUsageService;
    }

    public final StorageUsageService getStorageUsageService() {
        return storageUsageService;
    }

    @Override
    public ListenableWorker.Result createResult() {
        try {
            getNetworkUsageService().collectUsage();
            getStorageUsageService().collectUsage();
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            Timber.e(new WorkFailedException("Firebase resource usage collection failed", e));
            return ListenableWorker.Result.failure();
        }
    }

}
