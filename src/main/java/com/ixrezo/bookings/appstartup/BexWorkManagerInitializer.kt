/*
 * Queues a one-time PlayServicesPatchWorker run through WorkManager when the app's background
 * initializers run.
 */
package com.ixrezo.bookings.appstartup

import com.ixrezo.bookings.androidcommon.util.Initializer
import com.ixrezo.bookings.utils.PlayServicesPatchWorker
import com.ixrezo.bookings.work.OneTimeWorkRequestBuilderSource
import androidx.work.WorkManager
import javax.inject.Inject

class BexWorkManagerInitializer @Inject constructor(
    private val workManager: WorkManager,
    private val oneTimeWorkRequestBuilder: OneTimeWorkRequestBuilderSource,
) : Initializer {

    override fun initialize() {
        val workRequestBuilder = oneTimeWorkRequestBuilder.builder(PlayServicesPatchWorker::class.java)
        // This is a plain enqueue rather than unique work, so each call to initialize adds another
        // request.
        workManager.enqueue(workRequestBuilder.build())
    }
}
