/*
 * Runs every injected background Initializer concurrently under the given scope. It uses one outer
 * coroutine, one child on backgroundContext and one grandchild per initializer, so the returned
 * Job completes only when all of them finish.
 */
package com.ixrezo.bookings.appstartup

import com.ixrezo.bookings.androidcommon.util.Initializer
import com.ixrezo.bookings.scheduler.BexDispatcher
import com.ixrezo.bookings.scheduler.BexDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import javax.inject.Inject
import javax.inject.Provider

class AppInitializerImpl @Inject constructor(
    @BexDispatcher(BexDispatchers.DEFAULT) private val backgroundContext: CoroutineContext,
    @BexDispatcher(BexDispatchers.DEFAULT) private val backgroundInitializers: Provider<Set<@JvmSuppressWildcards Initializer>>,
) : AppInitializer {

    override fun initialize(scope: CoroutineScope): Job {
        return scope.launch {
            launch(backgroundContext) {
                // Provider.get() is called inside the background child, so the set is resolved off
                // the caller's thread. If one initializer fails, its siblings and the outer Job
                // are cancelled.
                backgroundInitializers.get().forEach { backgroundOperation ->
                    launch {
                        backgroundOperation.initialize()
                    }
                }
            }
        }
    }
}
