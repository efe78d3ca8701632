/*
 * Serializable graph input of activity card items and identified recommendations; both lists
 * default to empty when the fields are absent during decoding.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.eg.zenlatro.aiagent.tripPlanner.model.ActivityCardsGraphInputs")
data class ActivityCardsGraphInputs(
    val items: List<ActivityCardsGraphInputItem> = emptyList(),
    val identifiedRecommendations: List<ActivityCardsIdentifiedRecommendation> = emptyList(),
)
