/*
 * Sends checkout analytics through SharedUI's tracking provider. Checkout events are built with
 * the session id and line of business first, while prebuilt events go straight through with an
 * optional server payload.
 */
package app.checkout.signal

import app.checkout.tracking.CheckoutTrackingEvent
import app.checkout.tracking.createCheckoutEvent
import app.content.LineOfBusiness
import tracking.Tracking
import com.eg.clickstream.schema_v5.Event
import sharedui.SharedUI

class CheckoutTracker {
    /**
     * Resolved lazily, so the provider is first queried when an event is tracked.
     */
    val tracking: Tracking by lazy { SharedUI.trackingProvider.getTracking() }

    fun trackCheckoutEvent(
        checkoutSessionId: String,
        checkoutTrackingEvent: CheckoutTrackingEvent,
        lineOfBusiness: LineOfBusiness
    ) {
        val trackingDetails = createCheckoutEvent(
            checkoutTrackingEvent,
            checkoutSessionId,
            lineOfBusiness
        )
        tracking.track(trackingDetails)
    }

    fun trackEvent(
        event: Event,
        serverPayload: String? = null
    ) {
        tracking.track(event, serverPayload)
    }
}
