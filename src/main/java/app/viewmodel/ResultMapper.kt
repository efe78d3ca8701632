/*
 * Converts a response wrapper from a remote data type to a local one while keeping its kind:
 * success, error or loading.
 */
package app.viewmodel

import app.graphql.Response2

interface ResultMapper<REMOTE, LOCAL> {

    /**
     * Only the data goes through toLocal. The cache flag, partial errors, throwable, input params
     * and extensions are copied across unchanged, and a loading response keeps only its data and
     * input params.
     */
    fun mapResult(egResult: Response2<REMOTE>): Response2<LOCAL?> {
        return when (egResult) {
            is Response2.SuccessResponse ->
                Response2.SuccessResponse(
                        data = toLocal(egResult.data),
                        cached = egResult.cached,
                        partialSuccessErrors = egResult.partialSuccessErrors,
                        inputParams = egResult.inputParams,
                        extensions = egResult.extensions,
                )

            is Response2.ErrorResponse ->
                Response2.ErrorResponse(
                        data = toLocal(egResult.data),
                        throwable = egResult.throwable,
                        errors = egResult.errors,
                        inputParams = egResult.inputParams,
                        extensions = egResult.extensions,
                )

            is Response2.LoadingResponse ->
                Response2.LoadingResponse(
                        data = toLocal(egResult.data),
                        inputParams = egResult.inputParams,
                )
        }
    }

    /**
     * Receives the wrapper's nullable data, so implementations must handle null input and may
     * return null.
     */
    fun toLocal(egData: REMOTE?): LOCAL?
}
