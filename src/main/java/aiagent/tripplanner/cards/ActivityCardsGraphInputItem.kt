/*
 * A single graph input entry that carries one required identifier string.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.Serializable

@Serializable
data class ActivityCardsGraphInputItem(
    val identifier: String,
)
