package lodgingfragments

import analyticsfragments.AnalyticsTracker
import fragments.EgdsButton
import fragments.PromotionTextDetails

/**
 * The lodging results' sold-out message as the server sends it: its button, its analytics and its
 * texts, each wrapped in the fragment that carries it.
 */
data class SoldOutFields(
    val button: Button?,
    val analytics: Analytics?,
    val content: Content?,
) {
    data class Button(val egdsButton: EgdsButton)

    data class Analytics(val analyticsTracker: AnalyticsTracker)

    data class Content(val promotionTextDetails: PromotionTextDetails)
}
