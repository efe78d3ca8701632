/*
 * Looks up drop-off options for a car search. The request pairs search dates with search criteria,
 * and doWork passes the request to the repository inside withContext on the injected IO
 * dispatcher, returning its Flow of ServerResponse.
 */
package com.ixrezo.cars.domain

import com.ixrezo.cars.data.ServerResponse
import com.ixrezo.cars.data.dropoff.DropOffSelection
import com.ixrezo.cars.network.dropoffselection.CarDropOffSearchRepository
import app.content.CarSearchCriteriaInput
import app.content.CarSearchDatesInput
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

open class DropOffSelectionUseCase(
    private val carDropOffSearchRepository: CarDropOffSearchRepository,
    private val ioCoroutineDispatcher: CoroutineDispatcher
) : SuspendingWorkInteractor<DropOffSelectionUseCase.DropOffSearchRequest, DropOffSelection>() {
    /**
     * Holds the two inputs the drop-off repository needs for one lookup.
     */
    data class DropOffSearchRequest(
        val primaryCarCriteriaInput: CarSearchDatesInput,
        val shoppingSearchCriteriaInput: CarSearchCriteriaInput
    )

    /**
     * The dispatcher wraps only the repository call that creates the Flow; the Flow's emissions
     * run in the collector's context.
     */
    override suspend fun doWork(params: DropOffSearchRequest): Flow<ServerResponse<DropOffSelection>> {
        return withContext(ioCoroutineDispatcher) { carDropOffSearchRepository.carDropOff(params) }
    }
}
