package fragments

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * A design-system button that the server sends: its [primary] text and the [action] (its
 * analytics) that a tap sends.
 */
data class EgdsButton(
    val primary: String?,
    val action: Action?,
) {
    data class Action(val analytics: ClientSideAnalytics?)
}
