/*
 * Serializable context holding a trip id, whose default is used when the field is absent.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.eg.zenlatro.aiagent.tripPlanner.model.ActivityPlannerContext")
data class ActivityPlannerContext(
    val tripId: String = "",
)
