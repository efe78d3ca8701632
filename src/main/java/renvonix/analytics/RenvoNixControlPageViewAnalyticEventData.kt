/*
 * Holds the page view descriptor that buildServerMap stores under PAGE_VIEW.
 */
package renvonix.analytics

data class RenvoNixControlPageViewAnalyticEventData(
    val eventName: String,
    val eventVersion: String,
    override val payload: Any
) : RenvoNixControlAnalyticEventData()
