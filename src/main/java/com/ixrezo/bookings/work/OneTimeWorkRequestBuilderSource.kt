package com.ixrezo.bookings.work

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest

/**
 * Starts the one-time work request of a worker class, for the caller to configure and build.
 */
class OneTimeWorkRequestBuilderSource {
    fun builder(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest.Builder =
        OneTimeWorkRequest.Builder(workerClass)
}
