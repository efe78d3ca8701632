/*
 * Contract for starting app startup work in a caller-supplied scope and returning the Job that
 * tracks it.
 */
package com.ixrezo.bookings.appstartup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface AppInitializer {
    fun initialize(scope: CoroutineScope): Job
}
