/*
 * Helpers for types not yet moved to Shared UI and for mapping a Response's payload while keeping
 * its variant.
 */
package trips.sharedui

import android.util.Log
import app.graphql.Response

/**
 * Logs the type at debug level and always returns null, typed as whatever T the caller needs.
 */
fun <T> reportUnmigrated(type: String): T? {
    Log.d("TripsSharedUIMigration", "$type hasn't been migrated to Shared UI yet")
    return null
}

fun <T, R> Response<out T>.mapResult(map: (T) -> R): Response<R?> {
    // Loading and error keep null data as null; success maps data directly.
    return when (this) {
        is Response.LoadingResponse -> Response.LoadingResponse(data?.let(map))
        is Response.SuccessResponse -> Response.SuccessResponse(map(data))
        is Response.ErrorResponse -> Response.ErrorResponse(data?.let(map), throwable)
    }
}
