package fragments

import interaction.ClickEvent

/**
 * A button the server sends: its [text] and spoken [accessibility] text, the link its [action]
 * opens, and the beacons and analytics its click reports ([trackingData]).
 */
data class ButtonFragment(
    val text: String,
    val accessibility: String?,
    val action: Action?,
    val trackingData: TrackingData?,
) {
    data class Action(val linkAction: LinkAction?)

    data class LinkAction(val target: Target?)

    data class Target(val clickEvent: ClickEvent?)

    data class TrackingData(val beacons: List<String>?, val analytics: String?)
}
