package gallery

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** One image of a gallery: its URL, description, analytics, and what its clicks report. */
data class GalleryImage(
    val url: String,
    val description: String?,
    val analytics: ClientSideAnalytics?,
    val offerDescription: ImageAnalyticsData?,
)
