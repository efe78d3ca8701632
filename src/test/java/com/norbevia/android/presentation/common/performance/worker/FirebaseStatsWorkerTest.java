/*
 * Builds the stats worker by hand, with WorkerParameters whose executors all run tasks on the
 * calling thread. It then checks that doWork reports success and that createResult called on its
 * own reports failure.
 */
package com.norbevia.android.presentation.common.performance.worker;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class FirebaseStatsWorkerTest {

    private FirebaseStatsWorker worker() {
        // A direct executor makes any work handed to it run inside the call, so the results can be
        // asserted at once without a running WorkManager.
        Executor direct = Runnable::run;
        return new FirebaseStatsWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(),
                Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, 0, direct,
                new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null));
    }

    @Test
    public void theWorkReportsTheUsageWithTheAppsServices() {
        assertEquals(ListenableWorker.Result.success(), worker().doWork());
    }

    @Test
    public void withoutItsServicesTheWorkFails() {
        assertEquals(ListenableWorker.Result.failure(), worker().createResult());
    }
}
