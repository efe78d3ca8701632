/*
 * On API 28 and above, schedules a periodic FirebaseStatsWorker job at start-up; on older versions
 * it only logs a message.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import com.norbevia.android.logic.work.WorkService;
import com.norbevia.android.presentation.common.performance.worker.FirebaseStatsWorker;

import javax.inject.Provider;

import timber.log.Timber;

public final class FirebaseWorkerInitCommand implements AppInitCommand {
    private final Provider<WorkService> workService;

    public FirebaseWorkerInitCommand(Provider<WorkService> workService) {
        this.workService = workService;
    }

    @Override
    public void execute(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final Constraints.Builder builder = new Constraints.Builder();
            builder.setRequiredNetworkType(NetworkType.CONNECTED);
            final Constraints constraints = builder.build();
            // The period is one unit of whatever StatsCollectionSchedule.getTimeUnit returns, and
            // each run waits for a connected network.
            final WorkRequest.Builder<?, ?> requestBuilder = new PeriodicWorkRequest.Builder(FirebaseStatsWorker.class, 1L,
                    StatsCollectionSchedule.getTimeUnit())
                    .setConstraints(constraints);
            // The WorkService is taken from the provider only here, so older versions never create
            // it. The cast holds because the builder was made as a PeriodicWorkRequest.Builder.
            workService.get().schedule("firebase-stats-collection", (PeriodicWorkRequest.Builder) requestBuilder);
        } else {
            Timber.d(
                    "Resource usage collection not supported below API 28");
        }
    }
}
