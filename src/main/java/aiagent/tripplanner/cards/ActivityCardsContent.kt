/*
 * Pairs the required agent_content section with optional graph_inputs, which decodes as null when
 * the key is absent.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityCardsContent(
    @SerialName("agent_content")
    val agentContent: ActivityCardsAgentContent,
    @SerialName("graph_inputs")
    val graphInputs: ActivityCardsGraphInputs? = null,
)
