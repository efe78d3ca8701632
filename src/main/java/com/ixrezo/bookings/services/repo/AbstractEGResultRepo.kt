package com.ixrezo.bookings.services.repo

import com.ixrezo.platformfeatures.result.EGResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A repo that serves a result from its offline store and fetches it from the network when
 * [shouldFetch] allows: [load] emits [EGResult.Loading] with the stored result while it fetches,
 * saves the parsed response, and then follows the store, each stored result as
 * [EGResult.Success]. A failed fetch (a thrown error, or a response that [isError] rejects, as
 * [throwOnError] turns it into an error) goes to [onError] and is emitted as [EGResult.Error] with
 * the stored result; later saves still reach the flow.
 *
 * @param R the result the store holds; [T] the raw network response, turned into [R] by
 * [parseResponse].
 */
abstract class AbstractEGResultRepo<P : Any, R, T>(
    private val coroutineContext: CoroutineContext
) : EGResultRepo<P, R> {

    abstract fun loadOfflineData(params: P): Flow<R>

    abstract suspend fun save(params: P, result: R)

    abstract fun shouldFetch(params: P): Boolean

    abstract suspend fun fetch(params: P): T

    abstract fun onError(t: Throwable, params: P)

    abstract fun isError(response: T): Boolean

    abstract fun throwOnError(response: T): Throwable

    abstract fun parseResponse(response: T): R

    override fun load(params: P): Flow<EGResult<R>> = flow {
        val stored = loadOfflineData(params).first()
        if (shouldFetch(params)) {
            emit(EGResult.Loading(stored))
            try {
                val response = fetch(params)
                if (isError(response)) {
                    throw throwOnError(response)
                }
                save(params, parseResponse(response))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                onError(t, params)
                emit(EGResult.Error(stored, t))
                emitAll(loadOfflineData(params).drop(1).map { EGResult.Success(it) })
                return@flow
            }
        }
        emitAll(loadOfflineData(params).map { EGResult.Success(it) })
    }.flowOn(coroutineContext)
}
