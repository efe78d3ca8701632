/*
 * Converts a response carrying remote data into one carrying local data. Implementers supply only
 * mapRemote. mapResult keeps the same response kind, maps its data and copies every other field
 * across unchanged.
 */
package app.flights.mapping

import result.Response
import result.Response.ErrorResponse
import result.Response.LoadingResponse
import result.Response.SuccessResponse

interface ResultMapper<REMOTE,LOCAL> {

    fun mapResult(egResult: Response<out REMOTE>) : Response<LOCAL>{
        return when (egResult) {
            is ErrorResponse -> ErrorResponse(
                mapRemote(egResult.data),
                egResult.throwable,
                egResult.errors,
                egResult.inputParams,
                egResult.extensions
            )
            is LoadingResponse -> LoadingResponse(
                mapRemote(egResult.data),
                egResult.inputParams
            )
            is SuccessResponse -> SuccessResponse(
                mapRemote(egResult.data),
                egResult.isCached,
                egResult.partialSuccessErrors,
                egResult.inputParams,
                egResult.extensions
            )
        }
    }

    /**
     * Called on each mapResult, for error and loading responses as well as successes, so it must
     * handle whatever data those carry.
     */
    fun mapRemote(remote: REMOTE): LOCAL
}
