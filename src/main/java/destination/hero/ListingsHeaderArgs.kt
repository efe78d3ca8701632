package destination.hero

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * What the destination hero shows: its image (and the image's description), the super title over
 * it, the title and subtitle at its foot, and the icon that opens the travel guide (its name,
 * description, the guide's page and the analytics of a tap); the analytics of its impression.
 */
data class ListingsHeaderArgs(
    val imageUrl: String,
    val imageDescription: String?,
    val superTitle: String,
    val title: String,
    val subtitle: String,
    val iconName: String,
    val iconDescription: String,
    val travelGuideUrl: String,
    val travelGuideAnalytics: ClientSideAnalytics?,
    val impressionAnalytics: ClientSideAnalytics?,
)
