/*
 * Forwards an update-and-book request unchanged to its repository and returns that flow; unlike
 * the book-product path, it adds no retry or tagging.
 */
package app.checkout

import app.graphql.Response
import operation.UpdateAndBookMutation.UpdateAndBookResult
import kotlinx.coroutines.flow.Flow
import repository.UpdateAndBookRepository

class UpdateAndBookUseCase(private val updateAndBookRepository: UpdateAndBookRepository) {
    fun execute(input: UpdateAndBookParams): Flow<Response<UpdateAndBookResult?>> {
        return updateAndBookRepository.execute(input = input)
    }
}
