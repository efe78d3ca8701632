/*
 * Forwards an abandon-booking request unchanged to its repository and returns that repository's
 * flow, adding no retry or monitoring.
 */
package app.checkout

import app.graphql.Response
import operation.AbandonBookingMutation.AbandonResult
import kotlinx.coroutines.flow.Flow
import repository.AbandonBookingRepository

class AbandonBookingUseCase(private val abandonBookingRepository: AbandonBookingRepository) {
    fun execute(input: AbandonBookingParams): Flow<Response<AbandonResult?>> {
        return abandonBookingRepository.execute(input = input)
    }
}
