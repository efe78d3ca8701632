/*
 * Adds a fire-and-forget refresh on top of EGDataSourcesRepo. Each call launches a coroutine in a
 * new scope over the injected context. That coroutine fetches from the network, parses the
 * response and saves the result to the offline source.
 */
package com.ixrezo.bookings.services.repo

import com.ixrezo.bookings.cache.RateLimiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class RefreshableEGDataSourcesRepo<P : Any, R, T>(
    private val coroutineContext: CoroutineContext,
    offlineDataSource: EGOfflineDataSource<P, R>,
    networkDataSource: EGNetworkDataSource<P, T>,
    private val rateLimiter: RateLimiter<P>? = null
) : EGDataSourcesRepo<P, R, T>(
    coroutineContext = coroutineContext,
    offlineDataSource = offlineDataSource,
    networkDataSource = networkDataSource,
    rateLimiter = rateLimiter
), RefreshableEGResultRepo<P, R> {

    override fun refresh(params: P, forceFetch: Boolean) {
        CoroutineScope(coroutineContext).launch {
            // Resetting the limiter first means the next shouldFetch check starts fresh. A forced
            // fetch runs whatever the limiter answers.
            if (forceFetch) {
                rateLimiter?.reset(params)
            }
            // With no limiter, shouldFetch returns true, so every refresh fetches.
            if (shouldFetch(params) || forceFetch) {
                try {
                    val response = fetch(params)
                    // If parsing throws, save is never reached, so no partial result is stored.
                    save(params, parseResponse(response))
                } catch (e: Exception) {
                    // A failed refresh leaves the offline data unchanged
                }
            }
        }
    }
}
