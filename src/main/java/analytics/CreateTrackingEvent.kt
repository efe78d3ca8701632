package analytics

import app.content.LineOfBusiness

/** The clickstream event of [event] on the credit card offer of checkout session [fromToken]. */
fun createTrackingEvent(event: AncillaryRequest, fromToken: String, lineOfBusiness: LineOfBusiness): CreditCardOfferEvent =
    CreditCardOfferEvent(event.eventName, fromToken, lineOfBusiness.name)
