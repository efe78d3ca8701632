package com.ixrezo.bookings.androidcommon.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Hands out coroutine scopes whose work runs on the given dispatcher; a failed job leaves the
 * others running.
 */
class CoroutineHelper {
    fun getCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
}
