package app.graphql

import java.io.IOException
import com.apollographql.apollo3.api.Error as RawGraphError

/**
 * Extension to map List<optionals.RawGraphError> to List<EGError>?.
 */
public fun List<RawGraphError>?.toEgErrors(): List<EGError>? {
    // A null list yields null, not an empty list, so callers can tell "no errors field" from
    // "empty errors".
    if (this == null) return null

    // Order is kept. Missing locations, attributes or extensions become empty collections, as
    // EGError requires non-null values.
    return map { rawError ->
        EGError(
            message = rawError.message,
            locations =
                rawError.locations?.map { loc ->
                    ErrorLocation(line = loc.line, column = loc.column)
                } ?: emptyList(),
            attributes = rawError.nonStandardFields ?: emptyMap(),
            extensions = rawError.extensions ?: emptyMap(),
        )
    }
}

/**
 * Creates an IOException from a list of raw GraphQL errors.
 * Uses the first error message as the exception message, or a empty string if no errors are present.
 */
public fun List<RawGraphError>?.rawErrorsToIOException(): IOException =
    IOException(this?.firstOrNull()?.message ?: "")

/**
 * Creates an IOException from a list of [EGError].
 * Uses the first error message as the exception message, or a empty string if no errors are present.
 * Accepts nullable lists and returns an exception with empty message in that case.
 */
public fun List<EGError>?.toIOException(): IOException = IOException(this?.firstOrNull()?.message ?: "")
