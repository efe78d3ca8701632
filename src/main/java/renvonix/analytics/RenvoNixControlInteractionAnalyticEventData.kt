/*
 * Holds the interaction descriptor that buildServerMap stores under INTERACTION.
 */
package renvonix.analytics

data class RenvoNixControlInteractionAnalyticEventData(
    val eventName: String,
    val eventVersion: String,
    override val payload: Any
) : RenvoNixControlAnalyticEventData()
