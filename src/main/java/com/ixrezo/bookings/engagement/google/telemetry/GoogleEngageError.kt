/*
 * Lists the engagement error kinds; each constant holds optional mutable details taken from an
 * exception's full stack trace.
 */
package com.ixrezo.bookings.engagement.google.telemetry

enum class GoogleEngageError(private var details: String? = null) {
    FEATURED_CLUSTER_MAX_ATTEMPTS_REACHED(),
    FEATURED_ENTITIES_NOT_AVAILABLE(),
    ENGAGEMENT_CLUSTER_MAX_ATTEMPTS_REACHED(),
    ENGAGE_SERVICE_NOT_AVAILABLE();

    fun getDetails(): String? {
        return details
    }

    fun setDetails(exception: Exception?) {
        // A null exception clears the details, and any value stays on the shared enum constant.
        details = exception?.let { it.stackTraceToString() }
    }
}
