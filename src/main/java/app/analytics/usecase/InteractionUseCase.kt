/*
 * Contract for a suspending use case turning a ModuleLevel input into a response source.
 */
package app.analytics.usecase

import app.graphql.Response
import interaction.DataResult
import interaction.ModuleLevel
import registry.MapSource

interface InteractionUseCase {
    suspend fun execute(input: ModuleLevel): MapSource<out Response<out DataResult>>
}
