/*
 * Turns each parameter set into one paging source and exposes it two ways: as paged items and as a
 * stream of response statuses. invoke stores the newest parameters, and sharedPagingSourceFlow
 * builds a source for them with doWork and replays it to both flows. pagingFlow wraps that source
 * in a Pager, while responseFlow turns the source's response states into started, success and
 * error statuses. Neither flow emits until invoke has been called.
 */
package com.ixrezo.cars.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ixrezo.bookings.utils.InvokeError
import com.ixrezo.bookings.utils.InvokeStarted
import com.ixrezo.bookings.utils.InvokeStatus
import com.ixrezo.bookings.utils.InvokeSuccess
import com.ixrezo.cars.network.carapi.CarsServerException
import com.ixrezo.cars.network.search.CarPagingSource
import com.ixrezo.platformfeatures.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import java.util.concurrent.CancellationException

abstract class PaginationInteractor<P : PaginationInteractor.Parameters<T>, T : Any, R> {
    interface Parameters<T : Any>

    abstract fun getPagingConfig(): PagingConfig
    abstract fun doWork(params: P): CarPagingSource<T, R>

    /**
     * One replay slot with DROP_OLDEST keeps only the newest parameters, so tryEmit never fails
     * and replayCache.last() finds them once invoke has run.
     */
    private val paramState: MutableSharedFlow<P> = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)

    operator fun invoke(params: P) {
        this.paramState.tryEmit(params)
    }

    /**
     * Shared with replay so pagingFlow's first load and responseFlow use the same source, and newer
     * parameters cancel an unfinished doWork.
     */
    private val sharedPagingSourceFlow: SharedFlow<CarPagingSource<T, R>> = paramState
        .transformLatest { emit(doWork(it)) }
        .shareIn(
            CoroutineScope(Dispatchers.IO),
            SharingStarted.WhileSubscribed(),
            replay = 1
        )

    /**
     * flatMapLatest drops the running Pager whenever a new shared source arrives.
     */
    val pagingFlow: Flow<PagingData<T>> = sharedPagingSourceFlow.flatMapLatest { pagingSource ->
        var firstSource: CarPagingSource<T, R>? = pagingSource
        // Paging needs a new source on each refresh, so only the first call returns the shared one.
        Pager(getPagingConfig()) { firstSource?.also { firstSource = null } ?: doWork(paramState.replayCache.last()) }.flow
    }

    /**
     * For each source, this emits InvokeStarted and then one InvokeSuccess for each state carrying
     * extensionsMap. A state with an error ends the collection with InvokeError, carrying
     * extensions when the error is a CarsServerException.
     */
    val responseFlow: Flow<InvokeStatus<R>> = sharedPagingSourceFlow.transformLatest { pagingSource ->
        try {
            emit(InvokeStarted)
            val response = pagingSource.response
            response.map { responseState ->
                if (responseState.error != null) throw(responseState.error)
                if (responseState.extensionsMap != null) {
                    emit(InvokeSuccess(responseState.data, responseState.extensionsMap))
                }
            }.catch { e ->
                this@transformLatest.emit(InvokeError(e, (e as? CarsServerException)?.extensions))
            }.collect()
        } catch (e: CancellationException) {
            Log.e(e.message)
        } catch (e: Exception) {
            // This catches failures outside the inner catch, such as reading response, and reports
            // them without extensions.
            emit(InvokeError(e))
        }
    }.catch { e ->
        emit(InvokeError(e))
    }
}
