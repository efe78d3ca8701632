package com.ixrezo.bookings.appstartup

import coroutines.CoroutineScope
import coroutines.Job

interface AppInitializer {
    /**
     * Returns the launched job so callers can wait on or cancel the whole startup batch.
     */
    fun initialize(scope: CoroutineScope): Job
}
