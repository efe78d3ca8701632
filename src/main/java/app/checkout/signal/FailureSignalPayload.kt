/*
 * Bundles an optional throwable, a required list of EGError values and an ErrorType.
 */
package app.checkout.signal

import app.graphql.EGError

public data class FailureSignalPayload(
    public val throwable: Throwable? = null,
    public val error: List<EGError>,
    public val type: ErrorType,
)
