package fragments

import analytics.ClickstreamAnalytics
import links.Link

/**
 * A trip details sign-in card: its [primary] text over its [secondaries], the [button] that leads
 * to the [action]'s link, and the analytics of its impression.
 */
data class CardModel(
    val primary: String?,
    val secondaries: List<String>,
    val button: Button,
    val impressionAnalytics: ImpressionAnalytics?,
    val action: Action,
) {
    data class Button(val buttonFragment: ButtonFragment?)

    data class ButtonFragment(val primary: String?, val accessibility: String?)

    data class ImpressionAnalytics(val clickstreamAnalytics: ClickstreamAnalytics?)

    data class Action(val link: Link)
}
