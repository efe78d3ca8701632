/*
 * Runs a one-shot car search. doWork switches to the injected dispatcher and returns the
 * repository's flow of server responses for the given request.
 */
package com.ixrezo.cars.domain

import com.ixrezo.cars.data.ServerResponse
import com.ixrezo.cars.network.search.CarsSearchRepository

import inputs.PrimaryCarCriteriaInput
import inputs.ShoppingSearchCriteriaInput

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import queries.CarSearchQuery

open class CarSearchResultsUseCase(
    private val carSearchRepository: CarsSearchRepository,
    private val ioCoroutineDispatcher: CoroutineDispatcher
) : SuspendingWorkInteractor<CarSearchResultsUseCase.CarSearchRequest, CarSearchQuery.SearchResult>() {

    data class CarSearchRequest(
        val primaryCarCriteriaInput: PrimaryCarCriteriaInput,
        val shoppingSearchCriteriaInput: ShoppingSearchCriteriaInput
    )

    override suspend fun doWork(params: CarSearchRequest): Flow<ServerResponse<CarSearchQuery.SearchResult>> {
        /**
         * Only the carSearch call runs on this dispatcher. Collecting the returned flow happens in
         * the collector's context unless the flow changes it itself.
         */
        return withContext(ioCoroutineDispatcher) {
            carSearchRepository.carSearch(params)
        }
    }
}
