/*
 * Checks that starting the work manager initializer enqueues exactly one piece of work tagged with
 * the Play services patch worker's class name, using the application's WorkManager under
 * Robolectric.
 */
package com.ixrezo.bookings.appstartup

import androidx.work.WorkManager
import com.ixrezo.bookings.utils.PlayServicesPatchWorker
import com.ixrezo.bookings.work.OneTimeWorkRequestBuilderSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BexWorkManagerInitializerTest {

    private val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Cancels the tagged work after each test so later tests start without it; get() waits for the
     * cancel to finish.
     */
    @After
    fun cancelWork() {
        workManager.cancelAllWorkByTag(PlayServicesPatchWorker::class.java.name).result.get()
    }

    @Test
    fun theStartHandsThePlayServicesPatchToWorkManager() {
        BexWorkManagerInitializer(workManager, OneTimeWorkRequestBuilderSource()).initialize()

        val work = workManager.getWorkInfosByTag(PlayServicesPatchWorker::class.java.name).get()
        assertEquals(1, work.size)
    }
}
