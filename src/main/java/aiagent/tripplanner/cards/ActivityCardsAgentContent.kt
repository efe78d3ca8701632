/*
 * Card section whose title and description are required; a missing items key decodes as null, not
 * an empty list.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityCardsAgentContent(
    @SerialName("section_title")
    val sectionTitle: String,
    @SerialName("section_description")
    val sectionDescription: String,
    val items: List<ActivityCardItem>? = null,
)
