/*
 * Passes an interaction-publish request straight to its repository and returns that repository's
 * flow of an optional string response.
 */
package app.checkout

import app.graphql.Response
import kotlinx.coroutines.flow.Flow
import repository.PublishInteractionRepository

class PublishInteractionUseCase(private val publishInteractionRepository: PublishInteractionRepository) {
    fun execute(input: PublishInteractionMutationParams): Flow<Response<String?>> {
        return publishInteractionRepository.execute(input)
    }
}
