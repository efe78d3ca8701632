package propertycard

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** One image of a property card: its URL, description and analytics. */
data class MediaImage(
    val url: String,
    val description: String?,
    val analytics: ClientSideAnalytics? = null,
)
