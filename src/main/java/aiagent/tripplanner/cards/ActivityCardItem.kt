/*
 * One activity card decoded from snake_case JSON: activity_id is required, and missing reasoning
 * keys default to null.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityCardItem(
    @SerialName("activity_id")
    val activityId: String,
    @SerialName("reasoning_title")
    val reasoningTitle: String? = null,
    @SerialName("reasoning_body")
    val reasoningBody: String? = null,
)
