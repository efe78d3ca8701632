/*
 * Turns trip cost estimator repository results into a UI-ready state flow, and lets callers force
 * a reload. Both methods pass their params straight to the same repository.
 */
package com.ixrezo.destination.tripcostestimator

import com.ixrezo.bookings.services.destination.TripCostEstimatorQueryParams
import com.ixrezo.bookings.services.repo.RefreshableEGResultRepo
import com.ixrezo.bookings.utils.toSharedUIEGResult
import coroutines.CoroutineDispatcher
import coroutines.CoroutineScope
import graphql.Response
import queries.QueryConfig
import registry.SharingStarted
import registry.StateFlow
import registry.map
import registry.stateIn

class TripCostEstimatorDataProvider(
    private val tripCostEstimatorRepo: RefreshableEGResultRepo<TripCostEstimatorQueryParams, QueryConfig.Result>,
    private val ioDispatcher: CoroutineDispatcher,
) {
    fun fetchData(
        params: TripCostEstimatorQueryParams
    ): StateFlow<Response<QueryConfig.Result>> {
        // Each repository emission is mapped to a shared UI result. stateIn makes it a hot
        // StateFlow that starts as a loading value with no data. It keeps the upstream running for
        // 5000 ms after the last subscriber leaves, so a quick resubscribe reuses it.
        return tripCostEstimatorRepo.load(params).map {
            it.toSharedUIEGResult()
        }.stateIn(
            scope = CoroutineScope(ioDispatcher),
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Response.LoadingResponse(null)
        )
    }

    fun refreshData(
        params: TripCostEstimatorQueryParams
    ) {
        tripCostEstimatorRepo.refresh(params, true)
    }
}
