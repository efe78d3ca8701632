package app.graphql

/**
 * The state of a GraphQL operation as the screens read it: loading, a success with its data, or an
 * error with its throwable. Each state carries the data held at that point (null when there is none).
 * Some callers name the states Loading/Success/Error; those names stand for the same classes.
 */
sealed class Response<out T>(open val data: T) {

    data class LoadingResponse<out T>(override val data: T) : Response<T>(data)

    data class SuccessResponse<out T>(override val data: T) : Response<T>(data)

    data class ErrorResponse<out T>(
        override val data: T,
        val throwable: Throwable,
        val errors: List<EGError>? = null,
        val extensions: Map<String, Any?> = emptyMap(),
    ) : Response<T>(data)

    typealias Loading<T> = LoadingResponse<T>
    typealias Success<T> = SuccessResponse<T>
    typealias Error<T> = ErrorResponse<T>
}
