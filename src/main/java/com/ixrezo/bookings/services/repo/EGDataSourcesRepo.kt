package com.ixrezo.bookings.services.repo

import com.ixrezo.bookings.cache.RateLimiter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * An offline source, network source, and (optional) rate limiter for default values or errors.
 *
 * @param offlineDataSource An offline cache manager.
 * @param networkDataSource A network client.
 * @param rateLimiter An optional limiter for default values or errors.
 *
 */
abstract class EGDataSourcesRepo<P: Any, R, T>(
    coroutineContext: CoroutineContext,
    private val offlineDataSource: EGOfflineDataSource<P, R>,
    private val networkDataSource: EGNetworkDataSource<P, T>,
    private val rateLimiter: RateLimiter<P>? = null
) : AbstractEGResultRepo<P, R, T>(coroutineContext) {

    /**
     * Offline data comes straight from the offline source's flow, so its updates reach callers as
     * they happen.
     */
    override fun loadOfflineData(params: P): Flow<R> {
        return offlineDataSource.load(params)
    }

    override suspend fun save(params: P, result: R) {
        offlineDataSource.save(params, result)
    }

    override fun shouldFetch(params: P): Boolean {
        // With no rate limiter, every request goes to the network.
        return rateLimiter?.shouldFetch(params) ?: true
    }

    override suspend fun fetch(params: P): T {
        return networkDataSource.fetch(params)
    }

    override fun onError(t: Throwable, params: P) {
        // After an error the limiter entry for these params is reset. Without a limiter, errors
        // are ignored here.
        rateLimiter?.reset(params)
    }
}
