@file:JvmName("CheckoutEventFactory")

package app.checkout.tracking

import app.clickstream2.EventMetadata
import app.content.LineOfBusiness

/**
 * Builds the clickstream event of [event] for the checkout session [checkoutSessionId] of
 * [lineOfBusiness].
 */
fun createCheckoutEvent(
    event: CheckoutTrackingEvent,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
): CheckoutClickstreamEvent = CheckoutClickstreamEvent(
    event = EventMetadata(eventType = event.eventType, eventName = event.eventName),
    checkoutSessionId = checkoutSessionId,
    lineOfBusiness = lineOfBusiness.name,
)
