/*
 * Holds nullable clickstream event fields plus a string payload.
 */
package app.socialshare

data class ShareClickstreamAnalytics(
    val eventCategory: String?,
    val eventName: String?,
    val eventType: String?,
    val eventVersion: String?,
    val payload: String?
)
