package gallery

import analyticsdata.AnalyticsDetails

/** What a click on a gallery image reports: the gallery's title and the event. */
data class ImageAnalyticsData(
    val title: String,
    val details: AnalyticsDetails,
)
