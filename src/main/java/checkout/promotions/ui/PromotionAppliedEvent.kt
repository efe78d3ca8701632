package checkout.promotions.ui

import uistate.UiEvent

/**
 * Told to the page's modules when a promotion of [kind] ("COUPON", "GIFT_CARD") was applied to or
 * changed on the checkout session, so the price and payment modules can load again.
 */
data class PromotionAppliedEvent(val kind: String) : UiEvent
