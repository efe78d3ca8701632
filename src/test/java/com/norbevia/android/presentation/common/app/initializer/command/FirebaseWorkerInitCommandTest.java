/*
 * Checks that app start, which Robolectric runs when it creates the application, leaves exactly
 * one waiting job under the named unique work.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseWorkerInitCommandTest {

    @Test
    public void theAppsStartSchedulesTheDailyUsageCollection() throws Exception {
        // getWorkInfosForUniqueWork returns a future, and get() blocks until the list is ready.
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("firebase-stats-collection").get();
        assertEquals(1, work.size());
        // ENQUEUED means the job is waiting to run, not running, finished or cancelled.
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
