package com.ixrezo.profile.analytics

/**
 * Logs the profile pages' analytics events.
 */
interface ProfileAnalyticsLogger {
    /** A profile page failed to load. */
    fun logClientError()
}
