package gallery

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** A property's image gallery: its title, images, headings, analytics, and the search result's title. */
data class PropertyOffersData(
    val title: String?,
    val images: List<GalleryImage>?,
    val headline: String?,
    val subheadline: String?,
    val analytics: ClientSideAnalytics?,
    val searchTitle: String,
)
