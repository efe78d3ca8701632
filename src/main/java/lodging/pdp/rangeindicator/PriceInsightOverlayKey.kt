/*
 * Action key whose topic is always the fixed PRICE_INSIGHT_OVERLAY string.
 */
package lodging.pdp.rangeindicator

import actions.ActionKey

class PriceInsightOverlayKey(actionId: String) : ActionKey<String>(actionId) {

    override val topic: String
        get() = "PRICE_INSIGHT_OVERLAY"
}
