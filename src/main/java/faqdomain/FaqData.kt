package faqdomain

import analyticsmodel.AnalyticsData

/**
 * The FAQ of an activity: its header's title and subtitle, its questions with their answers, and
 * the tracking sent when it shows (primary for a plain FAQ, secondary for one with a full header).
 */
data class FaqData(
    val headerTitle: String?,
    val headerSubtitle: String?,
    val questions: List<Question>,
    val primaryTracking: TrackingData?,
    val secondaryTracking: TrackingData?,
) {
    data class Question(val question: String, val answer: String)

    /** An analytics event of the FAQ ([info]'s analytics) with the server's payload for it. */
    data class TrackingData(val info: Info, val payload: String?)

    data class Info(val analytics: AnalyticsData)
}
