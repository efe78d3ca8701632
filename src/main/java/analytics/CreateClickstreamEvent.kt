package analytics

import types.LineOfBusiness

/**
 * The clickstream event [event] of the checkout session's order, for its product line.
 */
fun createClickstreamEvent(
    checkoutSessionId: String,
    orderId: String,
    event: ClickstreamEvent,
    lineOfBusiness: LineOfBusiness,
): ConfirmationClickstreamEvent =
    ConfirmationClickstreamEvent(event.name, checkoutSessionId, orderId, lineOfBusiness.rawValue)
