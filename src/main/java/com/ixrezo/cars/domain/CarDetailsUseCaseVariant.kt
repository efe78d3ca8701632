/*
 * Fetches car details for a CardModel by calling the repository inside withContext on the injected
 * IO dispatcher, and returns the repository's Flow of ServerResponse to the caller.
 */
package com.ixrezo.cars.domain

import cards.CardModel
import com.ixrezo.cars.data.ServerResponse
import com.ixrezo.cars.network.detail.CarDetailRepositoryVariant
import content.CarDetailContextInput
import details.CarDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CarDetailsUseCaseVariant(
    private val carDetailRepository: CarDetailRepositoryVariant,
    private val ioCoroutineDispatcher: CoroutineDispatcher
) : SuspendingWorkInteractor<CardModel, CarDetails>() {
    data class Parameters(
        val carDetailContextInput: CarDetailContextInput
    ) : PaginationInteractor.Parameters<CardModel>

    /**
     * Only the repository call that builds the Flow runs on the IO dispatcher; the Flow's own
     * emissions run wherever it is collected.
     */
    override suspend fun doWork(params: CardModel): Flow<ServerResponse<CarDetails>> =
        withContext(ioCoroutineDispatcher) { carDetailRepository.carDetails(params) }
}
