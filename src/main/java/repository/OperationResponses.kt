package repository

import app.graphql.Response
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The checkout repositories' answers: loading first, then the part of the data that [pick] takes,
 * or an error with the server's first error message (or the failure that stopped the call).
 */
internal fun <D : Operation.Data, T> Flow<ApolloResponse<D>>.toResponses(pick: (D) -> T?): Flow<Response<T?>> =
    map<ApolloResponse<D>, Response<T?>> { response ->
        val data = response.data
        val errors = response.errors
        if (data != null && errors.isNullOrEmpty()) {
            Response.SuccessResponse(pick(data))
        } else {
            Response.ErrorResponse(data?.let(pick), IOException(errors?.firstOrNull()?.message ?: "No data"))
        }
    }.onStart { emit(Response.LoadingResponse(null)) }
        .catch { emit(Response.ErrorResponse(null, it)) }
