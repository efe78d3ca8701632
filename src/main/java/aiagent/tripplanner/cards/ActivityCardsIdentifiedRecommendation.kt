/*
 * Serializable pair of recommendation identifier and source; neither has a default, so decoding
 * fails if either field is missing.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.eg.zenlatro.aiagent.tripPlanner.model.ActivityCardsIdentifiedRecommendation")
data class ActivityCardsIdentifiedRecommendation(
    val identifier: String,
    val source: String,
)
