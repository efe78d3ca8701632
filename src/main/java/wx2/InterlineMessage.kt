package wx2

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The message of a flight's details that its journey is sold by several airlines: its icon (a
 * FlightsIconSize name, its description and image), its title and the analytics its showing sends.
 */
data class InterlineMessage(
    val icon: Icon,
    val title: String,
    val analytics: List<ClientSideAnalytics>,
) {
    data class Icon(val size: String, val description: String, val url: String)
}
