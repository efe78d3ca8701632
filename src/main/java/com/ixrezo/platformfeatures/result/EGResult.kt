package com.ixrezo.platformfeatures.result

/**
 * The state of a load: still loading, done with its data, or failed with its error. Each carries
 * the data known so far (none while loading for the first time).
 */
sealed class EGResult<out T>(open val data: T?) {
    data class Loading<out T>(override val data: T?) : EGResult<T>(data)

    data class Success<out T>(override val data: T) : EGResult<T>(data)

    data class Error<out T>(override val data: T?, val throwable: Throwable) : EGResult<T>(data)
}
